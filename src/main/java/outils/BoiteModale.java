package outils;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

/**
 * Modal dialog that lays out text line by line: positionCurseurY is the baseline of the last line
 * drawn, and each write moves it down before drawing.
 */
public class BoiteModale extends Dialog implements WindowListener,MouseListener,MouseMotionListener {

	int							positionCurseurY, margeGauche, margeDroite, margeBas;

	AppletContext		aContexte;
	URL									url;
	Rectangle						positionURL;

	Cursor cursorDefault=new Cursor(Cursor.DEFAULT_CURSOR), cursorHand=new Cursor(Cursor.HAND_CURSOR);
	
	public BoiteModale(Frame aFenetre, String aTitre) {
		// true makes the dialog modal, so showing it blocks the caller until dispose().
		super(aFenetre,aTitre,true);
		addWindowListener(this);
		// The size is still the default here; retaille() centres again once the height is known.
		centrage();
		setResizable(false);
	}
		
	public BoiteModale(Frame aFenetre, String aTitre,AppletContext aAppletContext) {
		this(aFenetre,aTitre);
		aContexte=aAppletContext;
		setCursor(cursorDefault);
	}
	
	/**
	 * Centres the current size on the screen, so it must be called again after any resize.
	 */
	public void centrage() {
		setLocation((this.getToolkit().getScreenSize().width-getSize().width)/2,(this.getToolkit().getScreenSize().height-getSize().height)/2);
	}
	
	//	aMargeGauche=marge gauche. aMargeDroite=marge droite.
	public void setMargesH(int aMargeGauche,int aMargeDroite) {
		margeGauche=aMargeGauche; margeDroite=aMargeDroite;
	}

	public void setMargesV(int aMargeHaute,int aMargeBas) {
		positionCurseurY=aMargeHaute; margeBas=aMargeBas;
	}
	
	//	Change positionCurseurY que si la hauteur de la fonte autorise ce changement.
	public void setMaxV(int aHauteurFonte) {positionCurseurY=Math.max(positionCurseurY,aHauteurFonte);}
	
	/**
	 * Moves down first: after setMargesV(10,...) with a 12-point font the first baseline is at 22.
	 */
	public void ecritGauche(Graphics g,String aMessage) {
		ligneSuivante(g);
		g.drawString(aMessage,margeGauche,positionCurseurY);
	}
	
	//	A combiner avec ecritGauche(). Ecrit la seconde (et dernière) partie d'une ligne.
	public void ecritA(Graphics g,String aMessage,int aJusqueABord) {
		g.drawString(aMessage,aJusqueABord,positionCurseurY);
	}
	
	public void ecritCentre(Graphics g,String aMessage) {
		ligneSuivante(g);
		// Centres in the width right of margeGauche: width 300, margin 20, text 100 gives x = 20 +
		// 90 = 110.
		g.drawString(aMessage,margeGauche+(getSize().width-margeGauche-g.getFontMetrics().stringWidth(aMessage))/2,positionCurseurY);
	}

	public void ligneSuivante(Graphics g) {
		// Steps by the font's point size, not by the metrics height.
		positionCurseurY+=g.getFont().getSize();
	}
	
	public void espaceV(int aEspace) {
		positionCurseurY+=aEspace;
	}
	
	public void retaille() {
		// The height ends margeBas below the last baseline; the width is kept.
		setSize(getSize().width,positionCurseurY+margeBas);
		centrage();
	}	
	
	//	Ajoute un URL, centré et souligné, cliquable.
	public void ajouteURL(Graphics g,String aMessage) {
		g.setColor(Color.blue);
		ligneSuivante(g);
		int x=margeGauche+(getSize().width-margeGauche-g.getFontMetrics().stringWidth(aMessage))/2;
		// Clickable box from the top of the text (baseline minus font height, plus 2) down to the
		// underline 2 pixels below the baseline.
		positionURL=new Rectangle(x,2+positionCurseurY-g.getFontMetrics().getHeight(),g.getFontMetrics().stringWidth(aMessage),g.getFontMetrics().getHeight()+2);
		g.drawString(aMessage,x,positionCurseurY);
		// Following lines start 2 pixels lower, below the underline.
		positionCurseurY+=2;
		g.drawLine(x,positionCurseurY,x+positionURL.getSize().width,positionCurseurY);
		// The listeners are added only once the URL parses, so positionURL is always set when the
		// mouse handlers run; a malformed URL leaves the text drawn but not clickable. Each paint comes
		// here again, so the listeners are removed first and a click opens the page once.
		try { url=new URL(aMessage); removeMouseListener(this); addMouseListener(this); removeMouseMotionListener(this); addMouseMotionListener(this); }
		catch (Exception e) { Msg.erreur("BoiteModale.ajouteURL",e); }
	}	
	
	//	Interface MouseListener.
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	
	public void mouseClicked(MouseEvent e) {
		// "_TOP" shows the document in the browser's top-level window.
		if (positionURL.contains(e.getPoint())) 
			aContexte.showDocument(url,"_TOP");
	}

	//	Interface MouseMotionListener.
	public void mouseDragged(MouseEvent e) {}
	
	public void mouseMoved(MouseEvent e) {
		if (positionURL.contains(e.getPoint())) setCursor(cursorHand);
		else setCursor(cursorDefault);
	}

	//	Interface WindowListener.
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	/**
	 * Closing the window ends the modal wait.
	 */
	public void windowClosing(WindowEvent e) { dispose(); }
}
