package zenviTo;

import java.awt.Container;
import java.awt.Graphics;

import outils.my.MyContainerRoot;

/**
 * Surcharge de MyContainerRoot pour dessiner le fond d'écran avant le contenu
 * 
 * @see MyContainerRoot
 */
public class EMRoot extends MyContainerRoot {

public EMRoot(Container peer) {
	super(peer);
	}

public void paint(Graphics g) {
	// Draws the background before the children so they paint over it. The peer's parent must be a
	// WEasyMemory, and EnvEM.background must already be set.
	EnvEM.background.draw(this.getPeer(), g, ((WEasyMemory) getPeer().getParent()).planche);
	super.paint(g);
	}


}
