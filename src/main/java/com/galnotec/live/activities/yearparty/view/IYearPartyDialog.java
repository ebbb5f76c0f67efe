/*
 * Empty generic interface with no methods, so implementing it adds no contract.
 */
package com.galnotec.live.activities.yearparty.view;

public interface IYearPartyDialog<T> {
}
