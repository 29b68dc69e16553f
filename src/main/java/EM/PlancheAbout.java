/*
 * Modal dialog showing information about the current card set: the constructor copies title,
 * version, author, contact details and statistics from a loaded Planche into fields, and paint
 * draws them next to and below the card back image. Text placement relies on the inherited line
 * and margin helpers, so the order of their calls in paint sets the layout.
 */
package EM;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import outils.BoiteModale;
import outils.Msg;
import outils.Trad;

import zenviTo.Constantes;

/**
 * Affiche le contenu de la planche actuelle
 **/
public class PlancheAbout extends BoiteModale implements Constantes{
  // Variables d'instances
  // parametres
  Image image;
  Background background;
  int nbImages;
  String titre, version, auteur, bulle, tailleImage, email, son, urlWebSite;

  final static int LARGEUR=400, MARGIN=5, STAT_MARGIN_V=25, STAT_MARGIN_H=30;

  /**
   * Constructeur
   * @see EM
   **/
  public PlancheAbout(Frame parent, Planche planche, AppletContext context) {
    super(parent, Trad.get("SetAboutTitle"), context);
      String tmpLumiere;
      byte byteLumiere = BACK_LIGHT;

      // Fond d'ecran
      tmpLumiere=planche.getProp("BackgroundLight");
      // BackgroundLight must parse as a byte, -128 to 127; a non-numeric or out-of-range value is
      // reported and BACK_LIGHT is used, while an empty value keeps BACK_LIGHT silently.
      try { if (!tmpLumiere.equals("")) byteLumiere = Byte.parseByte(tmpLumiere); }
        catch(NumberFormatException e) { byteLumiere=BACK_LIGHT; Msg.erreur("PlancheAbout", e); }
    // The dialog gets its own background from createLight at that light level, and none when the
    // set has no background.
    if (planche.background!=null) this.background=planche.background.createLight(this, byteLumiere);


    image=planche.iDos;
    // The title and help-flag property names are themselves looked up through Trad, so the key
    // read depends on the language; a help flag of "O" shows the yes text.
    titre=planche.getProp(Trad.get("SYS_SetPropertyTitle"));
    version=planche.getProp(PROP_VERSION);
    email=planche.getProp(PROP_EMAIL);
    urlWebSite=planche.getProp(PROP_WEBSITE);
    auteur="(c) "+planche.getProp(PROP_AUTEUR);
        nbImages = planche.listeImages.size();
    tailleImage=""+image.getWidth(this)+" x "+image.getHeight(this);

    if (planche.getProp(Trad.get("SYS_SetPropertyHelp")).equals("O")) bulle=Trad.get("SetAboutValueY");
    else bulle=Trad.get("SetAboutValueN");

    // Three is the number of sounds LoadSet registers, so any other non-zero count is shown as
    // partial.
    switch (planche.listeSons.size()) {
    	case 0: son=Trad.get("SetAboutSoundNone"); break;
    	case 3: son=Trad.get("SetAboutSoundAll"); break;
    	default: son=Trad.get("SetAboutSoundSome"); break;
    }

    setSize(LARGEUR, 100);
    show();
  }

    /**
     * Updates are forwarded to the inherited handler only once the image is complete; returning
     * true keeps earlier updates coming without acting on them.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        if ((infoflags & ImageObserver.ALLBITS) != 0)  return super.imageUpdate(img, infoflags, x, y, width, height);
        return (true);
    }

  /**
   * Affiche la boite modale
   **/
  public void paint(Graphics g){
    if (background!=null) background.draw(this, g);
    setMargesV(getInsets().top, getInsets().bottom);
    setMargesH(image.getWidth(this)+10, MARGIN);
    if (image!=null)  g.drawImage(image, getInsets().left+MARGIN, getInsets().top+MARGIN, this);

    g.setColor(Color.red.darker());
    g.setFont(new Font("TimesRoman", Font.BOLD, 20));
    ecritCentre(g, titre);
    g.setFont(new Font("TimesRoman", Font.PLAIN, 14));
    ecritCentre(g, version);

    g.setColor(Color.blue);
    g.setFont(new Font("TimesRoman", Font.BOLD, 14));
    ligneSuivante(g);
    ecritCentre(g, auteur);

    setMargesH(getInsets().left+MARGIN, 0);
    setMaxV(image.getHeight(this)+STAT_MARGIN_V);
    g.setColor(Color.black);
    g.setFont(new Font("Courier", Font.BOLD, 12));
    ligneSuivante(g);
    ecritGauche(g, Trad.get("SetAboutStat")+" :");
    setMargesH(STAT_MARGIN_H, 0);
    g.setFont(new Font("Courier", Font.PLAIN, 12));
    ecritGauche(g, Trad.get("SetAboutStatCardName")+" "+bulle);
    ecritGauche(g, Trad.get("SetAboutStatImgQty")+" "+nbImages);
    ecritGauche(g, Trad.get("SetAboutStatImgSize")+" "+tailleImage);
        ecritGauche(g, Trad.get("SetAboutStatSound")+" "+son);


    // Email and website lines are written only for non-empty properties; getProp gives an empty
    // string rather than null for a missing key.
    if (!email.equals("")) {
      setMargesH(0, 0);
      ligneSuivante(g);
      ecritCentre(g, Trad.get("SetAboutEmail")+" : "+email);
      }

    if (!urlWebSite.equals("")) {
      setMargesH(0, 0);
      ligneSuivante(g);
      ajouteURL(g, urlWebSite);
      ligneSuivante(g);
      }

    retaille();
  }
}
