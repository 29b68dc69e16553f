/*
 * Top of the lightweight tree: it places its peer in the center of an AWT container, passes paint
 * and mouse calls down to one child container, and turns repaint requests into repaints of the
 * peer.
 */
package outils.my;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;

//	Root of the lightweight tree: it owns the real AWT component (the peer)
//	and a single child container.

public class MyContainerRoot extends MyContainer {
	MyContainerRootPeer root=new MyContainerRootPeer(this);
	MyContainer child;
	
	public MyContainerRoot(Container aContainer) {
		aContainer.add(root,"Center");
	}

	public Component getPeer() { return root; }
	
	public void add(MyContainer aChild) {
		child=aChild;
		child.parent=this;
	}

	public Cursor getCursor() {
		if (myCursor==null) return root.getCursor();
		return myCursor;
	}

	public void repaint(MyComponent affected,int x,int y,int w,int h) {
		if (root!=null) root.repaint(x,y,w,h);
	}

	/**
	 * Each paint first gives the child the peer's current size, so the child's alignment follows
	 * resizing of the real component.
	 */
	public void paint(Graphics g) {
		setSize(root.getSize().width,root.getSize().height);
		child.setSize(width,height);
		child.paint(g);
	}
	
	/**
	 * Takes the child's content size, which the peer reports as its preferred size.
	 */
	public void computeRealSize() { width=widthR=child.widthR; height=heightR=child.heightR; }

	public void mousePressed(int x,int y) { child.mousePressed(x,y); }
	
	public void mouseMove(int x,int y) { child.mouseMove(x,y); }
}
