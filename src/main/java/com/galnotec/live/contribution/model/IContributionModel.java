/*
 * Contract for loading one page of a broadcast's contribution ranking, delivered asynchronously
 * through a handler.
 */
package com.galnotec.live.contribution.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.contribution.bean.ContributionInfoBean;

import java.util.List;

public interface IContributionModel {
    void loadContributions(long broadcastId, int page, int pageSize, VLAsyncHandler<List<ContributionInfoBean>> handler);
}
