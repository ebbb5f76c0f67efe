/*
 * Declares an interface without members, so implementing it adds no methods.
 */
package com.galnotec.live.activities.micpk.view;

public interface IMicPKMainIconView {
}
