package outils;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

public
class LightFilter extends RGBImageFilter {
	byte delta;
	
	public LightFilter(byte aDelta) {
		delta=aDelta;
		canFilterIndexColorModel=true;
	}

	//	Filtre Lumière.
	//	Ajoute la valeur delta à chaque composante d'un pixel ; une composante
	//	qui passe sous 0 devient 0, au-dessus de 255 devient 255.
	public int filterRGB(int x,int y,int rgb) {
		int r=((rgb & 0x00ff0000)>>16)+delta;
		int g=((rgb & 0x0000ff00)>>8)+delta;
		int b=(rgb & 0x000000ff)+delta;
		// Any sum outside 0..255 has a bit of 0xFF00 set: 250+10=260 sets 0x100, 5-10=-5 too.
		if ((r & 0xFF00) != 0) r=(r<0 ? 0 : 0xFF);
		if ((g & 0xFF00) != 0) g=(g<0 ? 0 : 0xFF);
		if ((b & 0xFF00) != 0) b=(b<0 ? 0 : 0xFF);
		// Alpha is always forced to opaque.
		return (0xFF000000 | (r<<16) | (g<<8) | b);
	}
	
	public Image getFilteredImage(Component c,Image i) {
		return c.createImage(new FilteredImageSource(i.getSource(),this));
	}
}
