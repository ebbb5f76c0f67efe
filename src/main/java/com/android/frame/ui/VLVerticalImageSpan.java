/*
 * Sizes and draws an inline image so that its vertical center lines up with the center of the
 * surrounding text. getSize widens the line metrics to the image's height around that center, and
 * draw translates the canvas to the same position.
 */
package com.android.frame.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

//图文混排
public class VLVerticalImageSpan extends ImageSpan {
	public VLVerticalImageSpan(Drawable d) {
		super(d);
	}
	
	@Override	  
    public int getSize(Paint paint, CharSequence text,   
		            int start, int end,  Paint.FontMetricsInt fm) {   
		    Drawable d = getDrawable();  
		    Rect rect = d.getBounds();  
		    if (fm != null) {
		    	
		        Paint.FontMetricsInt fmi = paint.getFontMetricsInt(); 
		        int textHeight = fmi.descent - fmi.ascent;
		        int imgHeight = rect.bottom - rect.top;
		        // Center is relative to the baseline. With ascent -20 and descent 4, textHeight is
		        // 24 and center is -8; a 30-pixel image then gets ascent -23 and bottom 7.
		        int center = fmi.ascent + textHeight / 2;
		        
		        fm.ascent = center - imgHeight / 2;
		        fm.top = fm.ascent;  
		        fm.bottom = center + imgHeight / 2; 
		        fm.descent = fm.bottom;
		    }  
		    // The width is the bounds' right edge, which assumes the drawable bounds start at x 0.
		    return rect.right;  
	}   
	    
	@Override  
	public void draw(Canvas canvas, CharSequence text, int start, int end,  
			                float x,  int top,int y, int bottom, Paint paint) {  
	    Drawable d = getDrawable();  
	    canvas.save();
	    Paint.FontMetricsInt fmi = paint.getFontMetricsInt();  
	    int textHeight = fmi.descent - fmi.ascent;
	    // y is the baseline. With y 100, descent 4, textHeight 24 and image height 30, transY is
	    // 77, so the image spans 77 to 107 and is centered at 92, the text center.
	    int transY = y + fmi.descent - textHeight/2 - (d.getBounds()
	    		.bottom - d.getBounds().top)/2;  
	    canvas.translate(x, transY);  
	    d.draw(canvas);  
	    canvas.restore();  
	}
}
