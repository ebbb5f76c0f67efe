package com.brarario.android.vl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Button whose look is drawn by its delegate; it starts at StateNormal with userState 0.
 */
public class VLStatedButtonBar$VLStatedButton extends FrameLayout {

        private VLStatedButtonBar$VLStatedButton$VLButtonState state;
        private int userState;
        private VLStatedButtonBar$VLStatedButton$VLStatedButtonDelegate delegate;

        public VLStatedButtonBar$VLStatedButton(Context context) {
            super(context);
            init();
        }

        public VLStatedButtonBar$VLStatedButton(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            init();
        }

        public VLStatedButtonBar$VLStatedButton(Context context, AttributeSet attributeSet, int style) {
            super(context, attributeSet, style);
            init();
        }

        private void init() {
            state = VLStatedButtonBar$VLStatedButton$VLButtonState.StateNormal;
            userState = 0;
        }

        /**
         * Calls the delegate even without a change; does nothing until a delegate is set.
         */
        public void notifyStateChanged() {
            if (delegate != null) {
                delegate.onStatedButtonChanged(this, state, userState);
            }
        }

        public void setButtonState(VLStatedButtonBar$VLStatedButton$VLButtonState state) {
            // Setting the same value again causes no callback.
            if (this.state != state) {
                this.state = state;
                notifyStateChanged();
            }
        }

        public void setStatedButtonDelegate(VLStatedButtonBar$VLStatedButton$VLStatedButtonDelegate delegate) {
            // A delegate can be set only once and must not be null.
            VLDebug.Assert(this.delegate == null && delegate != null);
            this.delegate = delegate;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (this.delegate != null) {
                // Created runs before the first Changed, so the content exists before it is
                // styled.
                this.delegate.onStatedButtonCreated(this, inflater);
                this.delegate.onStatedButtonChanged(this, state, userState);
            }
        }

        public void setUserState(int userState) {
            if (this.userState != userState) {
                this.userState = userState;
                notifyStateChanged();
            }
        }
    }
