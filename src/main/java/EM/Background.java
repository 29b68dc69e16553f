package EM;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import outils.LightFilter;
import outils.Msg;

import zenviTo.Constantes;
import zenviTo.EnvEM;

/**
 * Background image with horizontal and vertical alignment and a fill colour. A null image means
 * only the colour is drawn, or nothing at all in mosaic mode.
 */
public class Background implements Constantes
{
	public static final int ALIGN_MOSAIC = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_LEFT = 2;
	public static final int ALIGN_RIGHT = 3;
	public static final int ALIGN_TOP = 4;
	public static final int ALIGN_BOTTOM = 5;

	static final int TRACKER_ID = 0;

	Image iBack;

	int align;
	int valign;
	Color color;

    // media : id du tracker
	// tracker : si null, un tracker local est cr\u00e9\u00e9 et on attend le chargement
	public Background(URL baseURL, MediaTracker tracker, int media)
	{
		boolean removeTracker = false;

		// When the caller supplies a tracker, the image is only registered under media; the caller
		// then waits and calls loaded(). Without a tracker, the load is awaited here.
		if (tracker == null)
			{
			removeTracker = true;
			tracker = new MediaTracker(EnvEM.fenetre);
			}

        // getImage returns at once; the pixels arrive later through the tracker.
        iBack = Toolkit.getDefaultToolkit().getImage(baseURL);

		tracker.addImage(iBack, media);

		if (removeTracker)
			{
			try
				{ tracker.waitForID(TRACKER_ID); }
			catch (Exception ie)
				{ Msg.erreur("Background", ie); }

			loaded(tracker, TRACKER_ID);
			}

		this.align = ALIGN_MOSAIC;
		this.valign = ALIGN_CENTER;
		this.color = Color.lightGray;
	}


	// Utilis\u00e9 par createLight
	Background(Background b, Image image)
	{
		this.iBack = image;
		// Without a source background, both alignments fall back to mosaic.
		if (b == null)
			{
			this.align = ALIGN_MOSAIC;
			this.valign = ALIGN_MOSAIC;
			this.color = Color.lightGray;
			}
		else
			{
			this.align = b.align;
			this.valign = b.valign;
			this.color = b.color;
			}
	}


	public void draw(Component comp, Graphics g)
	{
		draw(comp, g, 1);
	}


	/**
	 * coeffZoom scales the drawn size. A 100x80 image at 1.5 is drawn 150x120, and mosaic tiles
	 * step by 150 and 120.
	 */
	public void draw(Component comp, Graphics g, float coeffZoom)
	{
		int posX = 0;
		int posY = 0;

		// Si c'est mosaique, inutile de remplir le fond avec la couleur
		if ( this.align != ALIGN_MOSAIC )
			{
			g.setColor(this.color);
			g.fillRect(0, 0, comp.getSize().width, comp.getSize().height);
			}

		if (this.iBack != null)
			{
			switch(this.align)
				{
				case ALIGN_MOSAIC:
					{
					// Tiles cover the whole component from 0,0. Tiles at the right and bottom
					// edges are clipped. An image not ready yet (-1 wide or high) draws no tile; the
					// component, its observer, is painted again once it is.
					for (posX=0; posX < comp.getSize().width && this.iBack.getWidth(comp) > 0; posX += Math.round(this.iBack.getWidth(comp)*coeffZoom))
						for (posY=0; posY < comp.getSize().height && this.iBack.getHeight(comp) > 0; posY += Math.round(this.iBack.getHeight(comp)*coeffZoom))
							g.drawImage(this.iBack, posX,posY,Math.round(posX+this.iBack.getWidth(comp)*coeffZoom),Math.round(posY+this.iBack.getHeight(comp)*coeffZoom), 0,0,this.iBack.getWidth(comp),this.iBack.getHeight(comp), comp);
					break;
					}
				case ALIGN_CENTER:
					{
					// For example, a width of 500 with a 200-wide image gives posX 150. An image
					// wider than the component gives a negative offset, so it overflows on both
					// sides.
					posX = (comp.getSize().width-Math.round(this.iBack.getWidth(comp)*coeffZoom)) / 2;
					break;
					}
				case ALIGN_LEFT:
					{
					posX = 0;
					break;
					}
				case ALIGN_RIGHT:
					{
					posX = comp.getSize().width-Math.round(this.iBack.getWidth(comp)*coeffZoom) ;
					break;
					}
				}

			// Only used when align is not mosaic. Any valign other than center, top or bottom
			// leaves posY at 0.
			switch(this.valign)
				{
				case ALIGN_CENTER:
					{
					posY = (comp.getSize().height-Math.round(this.iBack.getHeight(comp)*coeffZoom)) / 2;
					break;
					}
				case ALIGN_TOP:
					{
					posY = 0;
					break;
					}
				case ALIGN_BOTTOM:
					{
					posY = comp.getSize().height-Math.round(this.iBack.getHeight(comp)*coeffZoom) ;
					break;
					}
				}

			if (this.align != ALIGN_MOSAIC)
				g.drawImage(this.iBack, posX,posY,Math.round(posX+this.iBack.getWidth(comp)*coeffZoom),Math.round(posY+this.iBack.getHeight(comp)*coeffZoom), 0,0,this.iBack.getWidth(comp),this.iBack.getHeight(comp), comp);
			}
	}


	/**
	 * BACK_NONE draws nothing. BACK_SET prefers the board's own background when its image loaded. Any
	 * other non-zero mode draws this shared one.
	 */
	public void draw(Component comp, Graphics g, Planche p)
	{
		// En mode 2, on utilise le fond propre \u00e0 la planche s'il existe
		if ( (EnvEM.backgroundMode == BACK_SET) && (p != null) && (p.background != null) && (p.background.iBack != null) )
			{
			p.background.draw(comp, g);
			}
		else if (EnvEM.backgroundMode != BACK_NONE)
			draw(comp, g);
	}


	/**
	 * Returns null when there is no image, so callers must check before drawing.
	 */
	Background createLight(Component comp, byte valeur)
	{
		LightFilter lf;
		Background bg = null;

		if (this.iBack != null)
			{
			lf = new LightFilter(valeur);
			Image imageSombre = lf.getFilteredImage(comp, this.iBack);

			// Lancer la pr\u00e9paration de l'image
			comp.prepareImage(imageSombre,comp);

			bg = new Background(this, imageSombre);

			// Couleur de fond d\u00e9cal\u00e9e de la m\u00eame valeur
			int bleu = Math.min(Math.max(color.getBlue()+valeur, 0), 255);
			int vert = Math.min(Math.max(color.getGreen()+valeur, 0), 255);
			int rouge = Math.min(Math.max(color.getRed()+valeur, 0), 255);
			bg.setColor(new Color(rouge,vert,bleu));
			}
			return bg;
	}



	// En cas d'image manquante
	// Il n'y a pas d'image : background transparent !
	void loaded(MediaTracker tracker, int num)
	{
		// A failed load clears the image, so draw() falls back to the colour alone.
		if ( tracker.isErrorID(num) )
			this.iBack = null;
	}


	void setAlign(int align, int valign)
	{
		this.align =align;
		this.valign =valign;
	}

	void setColor(Color color)
	{
		// A null colour keeps the current one.
		if (color != null)
			this.color = color;
	}

}
