/*
 * Declares an interface without members; implementers need supply no methods.
 */
package com.galnotec.live.activities.micpk.view;

public interface IMicPKResultView {
}
