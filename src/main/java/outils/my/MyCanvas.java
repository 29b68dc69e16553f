/*
 * Lightweight component that paints nothing; it only takes up its set size.
 */
package outils.my;

import java.awt.Graphics;

public class MyCanvas extends MyComponent {
	public void paint(Graphics g) {}
}
