/*
 * Maps a rank tab index, and for dispatchRankPeriod a period index as well, onto one of many empty
 * private methods so that the PointTrace event attached to that method is recorded. The class
 * holds no state, and the two dispatch methods never call each other: dispatchRank records only
 * the tab and dispatchRankPeriod records only the tab-and-period pair. An index outside the
 * handled cases matches nothing and records no event.
 */
package com.galnotec.live.rank.homerank.presenter;

import com.galnotec.census.annotation.PointTrace;
import com.galnotec.live.app.presenter.Presenter;

// The private methods below have empty bodies: each call is recorded by the PointTrace aspect.
public class ContainnerPresenter extends Presenter{



    /**
     * Tab indices 0 through 5 each reach exactly one traced method, and any other value falls out
     * of the switch silently; for example dispatchRank(2) reaches loversRank, which carries event
     * "rank_lover".
     */
    public void dispatchRank(int rankType) {
        switch (rankType) {
            case 0:
                tyantRank();
                break;

            case 1:
                incomeRank();
                break;

            case 2:
                loversRank();
                break;
                
            case 3:
                weekStarRank();
                break;

            case 4:
                grabStarRank();
                break;

            case 5:
                charmRank();
                break;
        }
    }

    /**
     * Private, so the only way to reach this method is case 0 of dispatchRank.
     */
    @PointTrace(event = "rank_fh")
    private void tyantRank() {

    }

    @PointTrace(event = "rank_income")
    private void incomeRank() {

    }

    @PointTrace(event = "rank_lover")
    private void loversRank() {

    }

    @PointTrace(event = "rank_wstar")
    private void weekStarRank() {

    }

    @PointTrace(event = "rank_qstar")
    private void grabStarRank() {

    }

    @PointTrace(event = "rank_charm")
    private void charmRank() {

    }

    /**
     * Tabs 0, 1 and 5 accept periods 0, 1 and 2, while tabs 2, 3 and 4 accept only 0 and 1; an
     * unmatched period records nothing and no tab-level event is logged here.
     */
    public void dispatchRankPeriod(int rankType, int rankPeriod) {
        switch (rankType) {
            case 0:
                // Worked case: dispatchRankPeriod(0, 1) fails the first test, passes the second
                // and reaches tyrantWeek with event "rank_fh_w".
                if(rankPeriod == 0) {
                    tyrantDay();
                }  else if(rankPeriod == 1) {
                    tyrantWeek();
                } else if(rankPeriod == 2) {
                    tyrantMonth();
                }
                break;

            case 1:
                if(rankPeriod == 0) {
                    incomeDay();
                }  else if(rankPeriod == 1) {
                    incomeWeek();
                } else if(rankPeriod == 2) {
                    incomeMonth();
                }
                break;

            // The same period number reaches differently named methods depending on the tab:
            // period 0 is tyrantDay under tab 0 but loversWeek here.
            case 2:
                if(rankPeriod == 0) {
                    loversWeek();
                }  else if(rankPeriod == 1) {
                    loversLastWeek();
                }
                break;

            case 3:
                if(rankPeriod == 0) {
                    weekStarWeek();
                }  else if(rankPeriod == 1) {
                    weekStarLastWeek();
                }
                break;

            case 4:
                if(rankPeriod == 0) {
                    grabStarWeek();
                }  else if(rankPeriod == 1) {
                    grabStarLastWeek();
                }
                break;

            // Tab 5 is the only one of the two-period-style tabs with a third branch: period 2
            // reaches charmTotal, tagged "rank_charm_a".
            case 5:
                if(rankPeriod == 0) {
                    charmWeek();
                }  else if(rankPeriod == 1) {
                    charmLastWeek();
                } else if(rankPeriod == 2) {
                    charmTotal();
                }
                break;
        }
    }

    /**
     * Reachable only through dispatchRankPeriod with rankType 0 and rankPeriod 0.
     */
    @PointTrace(event = "rank_fh_d")
    private void tyrantDay(){

    }

    @PointTrace(event = "rank_fh_w")
    private void tyrantWeek(){

    }

    @PointTrace(event = "rank_fh_m")
    private void tyrantMonth(){

    }

    @PointTrace(event = "rank_income_d")
    private void incomeDay(){

    }

    @PointTrace(event = "rank_income_w")
    private void incomeWeek(){

    }

    @PointTrace(event = "rank_income_m")
    private void incomeMonth(){

    }

    @PointTrace(event = "rank_lover_cw")
    private void loversWeek(){

    }

    @PointTrace(event = "rank_lover_lw")
    private void loversLastWeek(){

    }

    @PointTrace(event = "rank_wstar_cw")
    private void weekStarWeek(){

    }

    @PointTrace(event = "rank_wstar_lw")
    private void weekStarLastWeek(){

    }

    @PointTrace(event = "rank_qstar_cw")
    private void grabStarWeek(){

    }

    @PointTrace(event = "rank_qstar_lw")
    private void grabStarLastWeek(){

    }

    @PointTrace(event = "rank_charm_cw")
    private void charmWeek(){

    }

    @PointTrace(event = "rank_charm_lw")
    private void charmLastWeek(){

    }

    @PointTrace(event = "rank_charm_a")
    private void charmTotal(){

    }
}
