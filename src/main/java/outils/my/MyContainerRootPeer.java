/*
 * AWT component that hands painting, mouse presses and mouse moves to its MyContainerRoot, and
 * asks for the content size of the lightweight tree as both preferred and minimum size.
 */
package outils.my;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

//	Real AWT component behind a MyContainerRoot: forwards painting and mouse events.

public class MyContainerRootPeer extends Component implements MouseListener,MouseMotionListener {
	MyContainerRoot myRoot;
	
	/**
	 * It listens to its own mouse events, so presses and moves reach the tree without other setup;
	 * releases, clicks and drags are ignored.
	 */
	public MyContainerRootPeer(MyContainerRoot aMyRoot) {
		myRoot=aMyRoot;
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public void paint(Graphics g) { myRoot.paint(g); }

	/**
	 * Stays 0 by 0 until the child container reports a size through computeRealSize.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(myRoot.widthR,myRoot.heightR);
	}
	public Dimension getMinimumSize() { return new Dimension(myRoot.widthR,myRoot.heightR); }

	//	Interface MouseListener.
	public void mouseExited(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) {}

	public void mousePressed(MouseEvent e) { myRoot.mousePressed(e.getX(),e.getY()); }
	
	//	Interface MouseMotionListener.
	public void mouseDragged(MouseEvent e) {}
	
	public void mouseMoved(MouseEvent e) {
		myRoot.mouseMove(e.getX(),e.getY());
	}
}
