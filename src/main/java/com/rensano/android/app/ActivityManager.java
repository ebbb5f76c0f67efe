/*
 * Keeps one shared registry of open activities so the app can close them all at once and then end
 * its own process. New activities are pushed onto the front of the list, so the first element is
 * always the most recently added one; getLastActivity reads that end. The single instance is
 * created lazily on first request, using a synchronized second check.
 */
package com.rensano.android.app;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

/**
 * 堆栈管理者，方便退出程序的时候对所有activity的管理
 * @ClassName: ActivityManager
 */
public class ActivityManager {
	
	private LinkedList<Activity> activities = new LinkedList<Activity>(); 
    private static ActivityManager instance;  
      

    private ActivityManager() {  
    	
    }
    
    public static ActivityManager getInstance() {  
        if (instance == null) {  
            synchronized (ActivityManager.class) {  
                if (instance == null) {  
                    instance = new ActivityManager();  
                }  
            }  
        }  
        return instance;  
    } 
    
   /**
    * 添加Activity到堆栈
    */
    public final void addActivity(Activity activity){ 
    	if(activities.size()>20){
    		for(int i=0;i<10;i++){
    			
    		}
    	}
    	// Adding at the front is what makes getFirst return the newest activity.
    	activities.addFirst(activity);
    }
    /**
     * 结束所有Activity
     */
    public final void exit(){
    	for (Activity activity : activities) {
    		activity.finish();
    	}
    	activities.clear();
    	// This must run before killProcess, because nothing after that call executes.
    	MobclickAgent.onKillProcess(PhoneApplication.getInstance().getApplicationContext());
    	android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    /**
     * 获取最后一个activity
     * @return Activity
     */
    public Activity getLastActivity(){
    	// An empty list yields null here instead of the NoSuchElementException that getFirst would
    	// throw.
    	if(activities.size()<1)return null;
    	return activities.getFirst();
    }
    /**
     * 移除activity
     * @param activity
     */
    public final void removeAcitivity(Activity activity){
    	// Removes only the first equal entry; an activity that is not in the list leaves it
    	// unchanged.
    	activities.remove(activity);
    }
    

}
