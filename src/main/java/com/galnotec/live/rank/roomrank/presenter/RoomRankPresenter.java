/*
 * Drives the room ranking screen: it asks the model for guard and contribution lists and pushes
 * results, loading states and errors to the view. Each list keeps its own page counter (guards,
 * and contribution types 0, 1, 7 and 30); a fresh load resets that counter to 1, and a load-more
 * raises it before the request and lowers it again if the request fails. unregisterMessages sets
 * the title and starts the initial loads, so the view must already report room id, room name and
 * rank type. Static helpers open the ranking activity, and the census methods attach a statistics
 * event to each tab.
 */
package com.galnotec.live.rank.roomrank.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.census.annotation.TargetIdTrace;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.charge.presenter.ChargePresenter;
import com.galnotec.live.rank.roomrank.bean.ContributionInfo;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.rank.roomrank.model.IRoomRankModel;
import com.galnotec.live.rank.roomrank.model.RoomRankModel;
import com.galnotec.live.rank.roomrank.view.IRoomRankView;
import com.galnotec.live.rank.roomrank.view.RoomRankActivity;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RoomRankPresenter extends Presenter{
	/**
	 * Always created in the constructor as RoomRankModel, so the presenter talks to the
	 * HTTP-backed model.
	 */
	private IRoomRankModel model;
	private IRoomRankView view;
    /**
     * Minimum number of rows shown in the guard list; missing rows are filled with placeholder
     * items.
     */
    private static final int GUARDER_LIMIT = 5;
	
	
	/**
	 * Counters start at 1 to match the first page that a fresh load asks for.
	 */
	private int guarderPage=1;
	private int allPage=1;
	private int dayPage=1;
	private int weekPage=1;	
	private int monthPage=1;	
	
	public RoomRankPresenter(IRoomRankView view) {
		this.view=view;
		model=new RoomRankModel();
		
	}
	/** 设置标题并加载守护及各贡献榜
	 */
	public void unregisterMessages() {
		
		// A null room name is formatted into the title as an empty string.
		view.showMessage(String.format(VLResourceUtils.getString(R.string.roomrank_guardTitle, ""), view.getRoomName()==null ? "":view.getRoomName()));
		
        UserBean user = UserModel.getInstance().getUser();

        if (user != null && user.userId == view.getRoomId()) { //自己是主播的时候，不能pull
            view.setPullEnabled(false);
        } else {
            view.setPullEnabled(true);
        }

		loadGuarders();
		
		// Type 0 loads only when the view's rank type is 0; day, week and month load every time,
		// so four or three requests run at once.
		if(view.getRankType()==0){
			loadContribution(0);			
		}
		loadContribution(1);
		loadContribution(7);
		loadContribution(30);
		
	}
	
	public void loadGuarders(){
		guarderPage=1;
		// The room id is passed in the userIdStar slot of getGuarderList.
		model.getGuarderList(view.getRoomId(), guarderPage, new VLAsyncHandler<List<GuarderInfo>>(null, 0){
			@Override
			protected void onResult(boolean resOK) {
				if(!resOK){
					view.showErrorMessage(0, getErrorCode(), getErrorMessage());
				}else{
					List<GuarderInfo> res=getResult();
                    if (res == null) {
                        // A null result is treated as empty so that padding still applies.
                        res = new ArrayList<GuarderInfo>();
                    }
                    int size = res.size();
                    // 不足时补上占位项
                    if (size < GUARDER_LIMIT){
                        for(int i = size;i < GUARDER_LIMIT;i++){
                              GuarderInfo defaultGuardItem = new GuarderInfo();
                              defaultGuardItem.setType(2);
                              res.add(defaultGuardItem);
                        }
                    }
					view.setGuardList(res);
				}
			}
		});
		
	}
	/**
	 * 加载更多守护
	 */
	public void loadMoreGuarders(){
		// The counter advances before the request and is rolled back on failure, so the next
		// call asks for the same page again.
		guarderPage++;
		model.getGuarderList(view.getRoomId(), guarderPage, new VLAsyncHandler<List<GuarderInfo>>(null, 0){
			@Override
			protected void onResult(boolean resOK) {
				if(!resOK){
					guarderPage--;
					view.showErrorMessage(0, getErrorCode(), getErrorMessage());
				}else{
					List<GuarderInfo> res=getResult();
					// Appended exactly as received, with no placeholder padding and no null
					// replacement.
					view.appendGuardList(res);
				}
			}
		});
		
	}
	/** 显示开通守护坛 （显示在守护列表底部的开通的按钮）
	 */
	public void showGuardDialog() {
        // Without a logged-in user the dialog is silently not shown.
        if(UserModel.getInstance().getUser()==null){
        	return;
        }
        
		view.showBugGuardDialogFromGuard(view.getRoomId(),view.getAnchorId());
		
	}
	/** 显示开通守护坛  显示在守护item上的守护加号按钮
	 */
	public void showGuardItemDialog() {
        if(UserModel.getInstance().getUser()==null){
        	return;
        }
        
		view.showBugGuardDialogFromGuardItem(view.getRoomId(),view.getAnchorId());
		
	}
	
	
	/**
	 * Uses the same extra keys as startRoomRank; the two differ only in starting plainly versus
	 * for a result with request code req.
	 */
	public static void openRoomRank(Context context, long broadcastId, String hostNick, long roomId, int fromType) {
        Intent intent = new Intent(context, RoomRankActivity.class);
        intent.putExtra("broadcastId", broadcastId);
        intent.putExtra("hostnick", hostNick);
        intent.putExtra("roomId", roomId);
        intent.putExtra("fromType", fromType);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
	}
	
	 @PointTrace(event = "contribute_list_click")
	 public static void startRoomRank(Activity context, long broadcastId, String hostNick, long roomId, int fromType, int req) {
        Intent intent = new Intent(context, RoomRankActivity.class);
        intent.putExtra("broadcastId", broadcastId);
        intent.putExtra("hostnick", hostNick);
        intent.putExtra("roomId", roomId);
        intent.putExtra("fromType", fromType);
        IntentUtils.startActivityForResultWithAnim(context, intent, true, req);
	}
	
	
	
	/** 打开充值
	 * 
	 */
	public void openCharge(Context context) {
		// The context is cast to Activity, so a non-Activity context throws ClassCastException.
		ChargePresenter.startSelf((Activity)context,1);
		
	}
	/** 打开用户信息页
	 * @param userIdMatched 用户ID
	 */
	public void openUserHome(Context context, long userIdMatched) {
		// On rank type 0 the room owner (current user id equal to the room id) opens no profile,
		// while any other viewer, including a logged-out one, does.
		if(view.getRankType()==0){
			UserBean user = UserModel.getInstance().getUser();
			if(user == null || view.getRoomId()!=user.userId){
				UserPresenter.start(context, userIdMatched);
			}
			return;
		}
		UserPresenter.start(context, userIdMatched);
	}
	
	public void loadContribution(int type) {
		// Only this type's counter restarts; the other tabs keep their paging.
		if(type==1) dayPage=1;
		if(type==7) weekPage=1;
		if(type==30) monthPage=1;
		if(type==0) allPage=1;

        // The view gets state 0 before the request and state 2 when it fails or returns an empty
        // list; for type 0, state 0 is set twice.
        view.updateRank(type,0);

		if(type!=0){
			// Non-zero types always ask for page 1 directly instead of reading their counter,
			// which was just reset to 1.
			model.getContributionList(view.getRoomId(), 1,type, new VLAsyncHandler<List<ContributionInfo>>(null, 0){
				@Override
				protected void onResult(boolean resOK) {
                    // The tab is selected on success and failure alike, before the result is
                    // checked.
                    view.selectTab(type);
					if(!resOK){
						view.updateRank(type,2);
					}else{
						List<ContributionInfo> res=getResult();
						if(res==null||res.size()==0){
							view.updateRank(type,2);
						}else{
							view.setTabIndex(type);
							view.setContributionList(res, type);
						}
					}
				}
			});
		}else{
			view.updateRank(type,0);
			// Type 0 uses the current-contribution endpoint with allPage, and the type itself is
			// not sent.
			model.getCurrentContributionList(view.getRoomId(), allPage,new VLAsyncHandler<List<ContributionInfo>>(null, 0){
				@Override
				protected void onResult(boolean resOK) {
                    view.selectTab(type);
					if(!resOK){
						view.updateRank(type,2);
					}else{
						List<ContributionInfo> res=getResult();
						if(res==null||res.size()==0){
							view.updateRank(type,2);
						}else{
							view.setTabIndex(type);
							view.setContributionList(res, type);
						}
					}
				}
			});
		}
		
	}
	public void loadMoreContribution(int type) {
		// A type other than 0, 1, 7 or 30 requests page 1 and changes no counter.
		int page=1;
		if(type == 1)		{
			// For example, dayPage goes from 1 to 2 and page 2 is requested; on failure the
			// callback sets it back to 1.
			dayPage++;
			page=dayPage;		
		}else if(type == 7){	
			weekPage++;
			page=weekPage;	
		}else  if(type == 30){	
			monthPage++;
			page=monthPage;
		}
		
		if(type!=0){
			model.getContributionList(view.getRoomId(), page,type, new VLAsyncHandler<List<ContributionInfo>>(null, 0){
				@Override
				protected void onResult(boolean resOK) {
					// The rank type is set before the result is checked, so it is set even when
					// the request fails.
					view.setRankType(type);
					// A failed load-more is dropped without notice, and the counter is rolled
					// back.
					if(resOK){
						List<ContributionInfo> res=getResult();
						view.appendContributionList(res, type);
					}else if(type == 1){
						dayPage--;
					}else if(type == 7){
						weekPage--;
					}else if(type == 30){
						monthPage--;
					}
				}
			});	
		}else{
			allPage++;
			model.getCurrentContributionList(view.getRoomId(), allPage, new VLAsyncHandler<List<ContributionInfo>>(null, 0){
				@Override
				protected void onResult(boolean resOK) {
					view.setRankType(type);
					if(resOK){
						List<ContributionInfo> res=getResult();
						view.appendContributionList(res, type);
					}else{
						allPage--;
					}
				}
			});
		}

	}

	//贡献列表各tab对应的统计事件
	public void censusContribution(int type, long broadcastId) {
		// Type 0 and any value other than 1, 7 or 30 fire no event.
		switch (type) {
			case 1:
				censusDayContribution(broadcastId);
				break;

			case 7:
				censusWeekContribution(broadcastId);
				break;

			case 30:
				censusMonthContribution(broadcastId);
				break;

			default:
				break;
		}
	}

	/**
	 * The method body is empty; the annotation carries this tab's event name, and the broadcast id
	 * is the method's only argument.
	 */
	@TargetIdTrace(event = "room_rank_d")
	private void censusDayContribution(long broadcastId) {
	}

	@TargetIdTrace(event = "room_rank_w")
	private void censusWeekContribution(long broadcastId) {
	}

	@TargetIdTrace(event = "room_rank_m")
	private void censusMonthContribution(long broadcastId) {
	}
}
