/* Stand-in for the missing matti library: a caption whose text is HTML. */
package matti.label.html;

import java.awt.Container;

public class HtmlLabel extends matti.text.Label {
	public HtmlLabel(Container owner) {
		super(owner);
		html = true;
	}

	public void setHtml(String html) {
		setText(html);
	}

	public void setBorderVisible(boolean visible) {
		setBordered(visible);
	}
}
