package com.android.frame;

/*package*/ class VLMessageManager$VLAsynHandlers$1 extends VLResHandler {
    VLMessageManager.VLAsynHandlers asyn;
	@Override
	protected void onResult(boolean success) {
        // The callback fires once done is set and every result has reported in.
        synchronized (asyn) {
        	asyn.count++;
            if (asyn.done && (asyn.count == asyn.results.size())) {
                asyn.fireIfDone();
            }
        }
	}

}
