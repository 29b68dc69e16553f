package outils.my;

import java.awt.Graphics;
import java.util.Vector;

//	Upper left corner in (0,0).
//	(deltaX,deltaY) is the spacing between 2 components,
//	and between the borders and the components.

public class MyContainerFlow extends MyContainer {
	public static final int HORIZONTAL=0;
	public static final int VERTICAL=1;
	public static final int LEFT=0;
	public static final int RIGHT=1;
	public static final int CENTER=2;

	final static int ACTION_PAINT=0;
	final static int ACTION_PRESSED=1;
	final static int ACTION_REPAINT=2;
	final static int ACTION_MOVE=3;
	
	Vector objectList;
	boolean isVertical;
	int align;

	public MyContainerFlow(int aType,int aAlign,int aDeltaX,int aDeltaY) {
		isVertical=(aType==VERTICAL);
		align=aAlign;
		setLocation(aDeltaX,aDeltaY);
		// Creates objectList, needed before any add() or computeRealSize().
		removeAll();
	}

	public void add(MyComponent aObject) { add(aObject,objectList.size()); }

	public void add(MyComponent aObject,int aNumObject) {
		objectList.insertElementAt(aObject,aNumObject);
		super.add(aObject);
		// The id becomes the insertion index, which dispatch() compares with the position in
		// objectList to find the child to repaint; the children after it move up one.
		aObject.myId=aNumObject;
		for (int i=aNumObject+1; i<objectList.size(); i++) ((MyComponent)objectList.elementAt(i)).myId=i;
	}

	//	Compute new the real size
	public void computeRealSize() {
		// Horizontal example: deltaX 5, widths 40 and 60 give widthR = 5+45+65 = 115; heightR is
		// the tallest child, at least deltaY.
		widthR=deltaX; heightR=deltaY;
		for (int i=0; i<objectList.size(); i++) {
			MyComponent obj=(MyComponent)objectList.elementAt(i);
			if (isVertical) {
				heightR+=obj.height+deltaY;
				widthR=Math.max(widthR,obj.width);
			} else {
				widthR+=obj.width+deltaX;
				heightR=Math.max(heightR,obj.height);
			}
		}
		setSize(widthR,heightR);
	}

	//	Deletes the object of the given index.
	public void remove(int aNumObject) {
		// An out-of-range index removes nothing, but the size is still recomputed. The children
		// after it move down one.
		if (aNumObject<objectList.size()) {
			objectList.removeElementAt(aNumObject);
			nextId--;
			for (int i=aNumObject; i<objectList.size(); i++) ((MyComponent)objectList.elementAt(i)).myId=i;
		}
		computeRealSize();
	}
	
	public void removeAll() {
		// The Vector must exist before super.removeAll() calls computeRealSize().
		objectList=new Vector();
		super.removeAll();
	}

	public void paint(Graphics g) { dispatch(ACTION_PAINT,g,0,0,0,0); }

	public void mousePressed(int x,int y) { dispatch(ACTION_PRESSED,null,x,y,0,0); }

	public void mouseMove(int x,int y) { dispatch(ACTION_MOVE,null,x,y,0,0); }

	//	Defer the repaint to the parent, with the position of the affected child.
	public void repaint(MyComponent affected,int x,int y,int w,int h) { dispatch(ACTION_REPAINT,affected,x,y,w,h); }
	
	//	Walks the children, computing the position of each one, and applies the action.
	void dispatch(int aType,Object object,int aX,int aY,int aW,int aH) {
		int y=deltaY;
		int x=deltaX;

		switch (align) {
			// Shifts the whole row: width 200 and widthR 115 move it 85 to the right, 42 when
			// centred.
			case RIGHT : x+=width-widthR; break;
			case CENTER : x+=(width-widthR)/2; break; 
		}

		boolean isDone=false;
		for (int i=0; i<objectList.size() && !isDone; i++) {
			MyComponent obj=(MyComponent)objectList.elementAt(i);
			if (isVertical) {
				// In a vertical flow each child is centred on its own width, ignoring deltaX.
				if (align==CENTER) x=(width-obj.width)/2;
			}
			switch(aType) {
				case ACTION_PAINT : {
					// The created Graphics is translated to the child and clipped to its box.
					Graphics gObj=((Graphics)object).create(x,y,obj.width,obj.height);
					obj.paint(gObj);
					gObj.dispose();
					break;
				}
				case ACTION_PRESSED : {
					// Edges are inclusive, so a point on a shared border goes to the first child;
					// the first hit ends the loop.
					if ((aX>=x && aX<=x+obj.width) && (aY>=y && aY<=y+obj.height)) {
						obj.mousePressed(aX-x,aY-y);
						isDone=true;
					}
					break;
				}
				case ACTION_MOVE : {
					if ((aX>=x && aX<=x+obj.width) && (aY>=y && aY<=y+obj.height)) {
						obj.mouseMove(aX-x,aY-y);
						isDone=true;
					}
					break;
				}
				case ACTION_REPAINT : {
					if (i==((MyComponent)object).myId) {
						// Forwards the child's rectangle moved by the child's position, with this
						// container as the affected one.
						parent.repaint(this,x+aX,y+aY,aW,aH);
						isDone=true;
					}
					break;
				}
			}
			// While no child has been hit, the container's own cursor is applied.
			if (aType==ACTION_MOVE && !isDone) super.mouseMove(aX,aY);
			if (isVertical) { y+=obj.height+deltaY; } else { x+=obj.width+deltaX; }
		}
	}
}
