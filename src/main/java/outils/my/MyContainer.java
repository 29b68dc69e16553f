package outils.my;

import java.awt.Dimension;

//	Base of the lightweight containers: keeps the spacing (deltaX,deltaY),
//	the real size of the content (widthR,heightR) and the next child id.

abstract public class MyContainer extends MyComponent {
	int deltaX=0,deltaY=0,widthR,heightR,nextId=0;

	abstract public void computeRealSize();
	
	/**
	 * Subclasses store the child before calling this, so computeRealSize() already sees it.
	 */
	public void add(MyComponent aObject) {
		aObject.parent=this;
		aObject.myId=nextId;
		computeRealSize();
		nextId++;
	}
	
	/**
	 * Stores the spacing, not a position.
	 */
	public void setLocation(int aX,int aY) {
		deltaX=aX; deltaY=aY;
	}
	
	public Dimension getRealSize() { return new Dimension(widthR,heightR); }

	public void removeAll() {
		nextId=0;
		computeRealSize();
	}
}
