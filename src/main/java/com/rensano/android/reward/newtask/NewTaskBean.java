/*
 * Serializable record of one task; NewTaskType displays its name and award and picks the row style
 * from state.
 */
package com.rensano.android.reward.newtask;

import java.io.Serializable;

/**
 * 任务 属性
 */
public class NewTaskBean implements Serializable
{
    public static final long serialVersionUID = 1L;
    public int id;
    public String name;
    public int award;
    public int state;
    public int sourceType;
    public String sourceStr;
}
