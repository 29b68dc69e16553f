package outils.my;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;

//	Lightweight component drawn by its parent container; the real AWT component
//	(the peer) is reached through the chain of parents.

public abstract class MyComponent {
	/**
	 * myId is the index its container uses to find it again for a repaint.
	 */
	int myId,width,height;
	MyContainer parent;
	Cursor myCursor;
	
	MyComponent() {}

	abstract public void paint(Graphics g);

	public void setCursor(Cursor aCursor) { myCursor=aCursor; }
	
	//	Without its own cursor, the component uses its parent's.
	public Cursor getCursor() { return (myCursor==null ? parent.getCursor() : myCursor); }
	
	/**
	 * Valid only once added: the parent chain must reach a MyContainerRoot.
	 */
	public Component getPeer() { return parent.getPeer(); }

	public Dimension getSize() { return new Dimension(width,height); }
	public void setSize(int aX,int aY) {
		width=aX; height=aY;
		// The parent recomputes its real size, so a resize propagates up to the root.
		if (parent!=null) parent.computeRealSize();
	}

	public void repaint() { repaint(0,0,width,height); }
	
	public void repaint(int x,int y,int w,int h) {	repaint(this,x,y,w,h); }
	
	public void repaint(MyComponent c,int x,int y,int w,int h) {
		// c is not used; the request is always forwarded as coming from this component.
		if (parent!=null) parent.repaint(this,x,y,w,h);
	}

	public void mousePressed(int x,int y) {}

	public void mouseMove(int x,int y) {
		// Applies the cursor found through the parent chain to the real AWT component.
		getPeer().setCursor(getCursor());
	}
}
