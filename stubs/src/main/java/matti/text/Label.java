/*
 * Stand-in for the missing matti library: a caption. It draws its text in its font and colour,
 * wrapped at word gaps to its width, left-aligned at the margin or centred. Where HTML is enabled
 * the text may carry <font face size color> (size in points, color as "r,g,b") and <b> tags.
 */
package matti.text;

import java.awt.Container;
import java.awt.FontMetrics;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matti.geom.Point;
import matti.gui.MComponent;

public class Label extends MComponent {
	private static final Pattern TAG = Pattern.compile("<(/?)(\\w+)([^>]*)>|[^<]+");
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=['\"]([^'\"]*)['\"]");
	protected boolean html;
	private String text = "";
	/** The left inset and the baseline of the first line; when unset the text is centred vertically. */
	private Point margin;

	public Label(Container owner) {
		super(owner);
	}

	public void setText(String text) {
		this.text = text;
		repaint();
	}

	public void setFormattedText(String pattern, int value) {
		setText(getApplet().formatText(pattern, value));
	}

	public void setMargin(Point margin) {
		this.margin = margin;
		repaint();
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
		repaint();
	}

	public void setBordered(boolean bordered) {
		this.bordered = bordered;
		repaint();
	}

	/** A caption never takes typing, so only false is meaningful. */
	public void setEditable(boolean editable) {
	}

	/** A word with the font and colour it is drawn in. */
	private static class Word {
		final String text;
		final java.awt.Font font;
		final java.awt.Color color;

		Word(String text, java.awt.Font font, java.awt.Color color) {
			this.text = text;
			this.font = font;
			this.color = color;
		}
	}

	/** Splits the text into words (each with its following space), reading tags if HTML is enabled. */
	private List<Word> words() {
		List<Word> words = new ArrayList<>();
		java.awt.Font font = getFont();
		java.awt.Color color = getForeground();
		Deque<Object[]> saved = new ArrayDeque<>();
		Matcher m = TAG.matcher(text);
		while (m.find()) {
			if (!html || m.group(2) == null) {
				for (String word : m.group().split("(?<= )")) {
					words.add(new Word(word, font, color));
				}
			} else if (!m.group(1).isEmpty()) {
				if (!saved.isEmpty()) {
					Object[] state = saved.pop();
					font = (java.awt.Font) state[0];
					color = (java.awt.Color) state[1];
				}
			} else {
				saved.push(new Object[] {font, color});
				if (m.group(2).equalsIgnoreCase("b")) {
					font = font.deriveFont(java.awt.Font.BOLD);
				}
				Matcher a = ATTRIBUTE.matcher(m.group(3));
				while (a.find()) {
					String value = a.group(2);
					if (a.group(1).equalsIgnoreCase("face")) {
						font = new matti.gui.Font(value, font.getStyle(), font.getSize());
					} else if (a.group(1).equalsIgnoreCase("size")) {
						font = font.deriveFont(Float.parseFloat(value));
					} else if (a.group(1).equalsIgnoreCase("color")) {
						String[] rgb = value.split(",");
						color = new java.awt.Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
					}
				}
			}
		}
		return words;
	}

	protected void paintSelf(java.awt.Graphics g) {
		super.paintSelf(g);
		int left = margin == null ? 2 : margin.x;
		// break into lines that fit between the insets
		List<List<Word>> lines = new ArrayList<>();
		List<Word> line = new ArrayList<>();
		int lineWidth = 0;
		for (Word word : words()) {
			int w = g.getFontMetrics(word.font).stringWidth(word.text);
			if (!line.isEmpty() && lineWidth + w > getWidth() - 2 * left) {
				lines.add(line);
				line = new ArrayList<>();
				lineWidth = 0;
			}
			line.add(word);
			lineWidth += w;
		}
		lines.add(line);
		int height = 0;
		for (List<Word> l : lines) {
			height += lineHeight(g, l)[1];
		}
		int top = margin == null ? (getHeight() - height) / 2 : margin.y - lineHeight(g, lines.get(0))[0];
		for (List<Word> l : lines) {
			int[] ascentHeight = lineHeight(g, l);
			int x = left;
			if (centered) {
				int w = 0;
				for (Word word : l) {
					w += g.getFontMetrics(word.font).stringWidth(word.text);
				}
				x = (getWidth() - w) / 2;
			}
			for (Word word : l) {
				g.setFont(word.font);
				g.setColor(word.color);
				g.drawString(word.text, x, top + ascentHeight[0]);
				x += g.getFontMetrics().stringWidth(word.text);
			}
			top += ascentHeight[1];
		}
	}

	/** The largest ascent and the largest height of the line's fonts. */
	private int[] lineHeight(java.awt.Graphics g, List<Word> line) {
		FontMetrics fm = g.getFontMetrics(line.isEmpty() ? getFont() : line.get(0).font);
		int[] ascentHeight = {fm.getAscent(), fm.getHeight()};
		for (Word word : line) {
			fm = g.getFontMetrics(word.font);
			ascentHeight[0] = Math.max(ascentHeight[0], fm.getAscent());
			ascentHeight[1] = Math.max(ascentHeight[1], fm.getHeight());
		}
		return ascentHeight;
	}
}
