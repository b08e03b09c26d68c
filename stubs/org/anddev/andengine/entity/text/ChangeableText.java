// Stand-in for AndEngine's ChangeableText: a text that can be changed later, up to its maximum
// length.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	private final int mMaxLength;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, pText.length());
	}

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pMaxLength) {
		super(pX, pY, pFont, pText.length() > pMaxLength ? pText.substring(0, pMaxLength) : pText);
		this.mMaxLength = pMaxLength;
	}

	/** Text longer than the maximum length is cut. */
	public void setText(final String pText) {
		this.updateText(pText.length() > this.mMaxLength ? pText.substring(0, this.mMaxLength) : pText);
	}
}
