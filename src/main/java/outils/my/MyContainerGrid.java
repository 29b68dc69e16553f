package outils.my;

import java.awt.Graphics;

//	Upper left corner in (0,0).
//	(deltaX,deltaY) is the spacing between 2 components of the grid,
//	and between the borders and the components.

public class MyContainerGrid extends MyContainer {
	/**
	 * Every cell takes the width of the widest child and the height of the tallest.
	 */
	MyComponent objectTab[][];
	int rows,cols,elementWidth,elementHeight;

	public MyContainerGrid(int aRows,int aCols,int aDeltaX,int aDeltaY) {
		rows=aRows; cols=aCols;
		setLocation(aDeltaX,aDeltaY);
		removeAll();
	}
	
	public void removeAll() {
		objectTab=new MyComponent[rows][cols];
		super.removeAll();
	}

	public void add(MyComponent aObject) {
		if (nextId<rows*cols) {
			// Filled row by row: with 3 columns, id 5 goes to row 1, column 2. Beyond rows*cols
			// the object is not added.
			objectTab[nextId/cols][nextId%cols]=aObject;
			super.add(aObject);
		}
	}

	//	Compute new the real size
	public void computeRealSize() {
		elementWidth=0; elementHeight=0;
		for (int i=0; i<rows; i++)
			for (int j=0; j<cols; j++) 
				if (objectTab[i][j] != null) {
					elementWidth=Math.max(elementWidth,objectTab[i][j].width);
					elementHeight=Math.max(elementHeight,objectTab[i][j].height);
				}
		// Example: 3 columns, deltaX 4, elementWidth 20 give 4*4 + 3*20 = 76.
		widthR=deltaX*(cols+1)+elementWidth*cols;
		heightR=deltaY*(rows+1)+elementHeight*rows;
		setSize(widthR,heightR);
	}
	
	public void paint(Graphics g) {
		for (int i=0; i<rows; i++)
			for (int j=0; j<cols; j++) 
				if (objectTab[i][j] != null) {
					Graphics gCase=g.create(deltaX+j*(deltaX+elementWidth),deltaY+i*(deltaY+elementHeight),elementWidth,elementHeight);
					objectTab[i][j].paint(gCase);
					gCase.dispose();
				}
	}

	public void mousePressed(int x,int y) {
		int tempX=x-deltaX,tempY=y-deltaY;
		int incrX=elementWidth+deltaX,incrY=elementHeight+deltaY;
		// Offset inside the cell; a value at or past elementWidth lies in the spacing between
		// cells, a negative one in the margin before the first cell.
		int modX=tempX%incrX,modY=tempY%incrY;
		if (tempX>=0 && tempY>=0 && modX<elementWidth && modY<elementHeight && tempY/incrY<rows && tempX/incrX<cols
				&& objectTab[tempY/incrY][tempX/incrX]!=null)
			objectTab[tempY/incrY][tempX/incrX].mousePressed(modX,modY);
	}
	
	public void mouseMove(int x,int y) {
		int tempX=x-deltaX,tempY=y-deltaY;
		int incrX=elementWidth+deltaX,incrY=elementHeight+deltaY;
		int modX=tempX%incrX,modY=tempY%incrY;
		// Here the far edge of a cell still counts; outside any cell, margins included, the grid's
		// own cursor is used.
		if (tempX>=0 && tempY>=0 && modX<=elementWidth && modY<=elementHeight && tempY/incrY<rows && tempX/incrX<cols
				&& objectTab[tempY/incrY][tempX/incrX]!=null)
			objectTab[tempY/incrY][tempX/incrX].mouseMove(modX,modY);
		else super.mouseMove(tempX,tempY);
	}

	//	Defer the repaint to the parent, with the position of the affected cell.
	public void repaint(MyComponent obj,int x,int y,int w,int h) {
		// The cell is found from myId in the same row-major order as add(); the x and y given,
		// inside the cell, are added.
		parent.repaint(this,deltaX+obj.myId%cols*(elementWidth+deltaX)+x,deltaY+obj.myId/cols*(elementHeight+deltaY)+y,w,h);
	}
}
