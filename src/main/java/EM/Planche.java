/*
 * Describes one card set and loads it: change() points the object at a set folder, then runs a
 * LoadSet thread and waits for it to fill in the image index, the properties, the sounds, the card
 * back and an optional background. Every file is reached through getURL, which joins urlBase, the
 * current set path nomPhysique and a file name. getProp and getPropColor read what litPlanche
 * loaded, so they need it to have run first. calculTailles then uses the loaded back image and
 * index to offer grid shapes that fit on screen.
 */
package EM;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import outils.FramePlus;
import outils.Msg;
import outils.Trad;

import zenviTo.Constantes;
import zenviTo.EnvEM;

/**
 * classe decrivant une planche de jeu : nom, images constituts, dos, sons...
 **/
public class Planche implements Constantes{
  // Variables d'instances
  public Image iDos;
  public ListeSon listeSons;
  public ListeImage listeImages;
  public boolean isUsed;
  public Background background;

    Properties proprietes;

  /**
   * Loader thread whose constructor starts it at once; change() joins it, so its caller sees a
   * loaded set. The properties are read before the sounds and the background because both are
   * configured from them.
   */
  static class LoadSet extends Thread {
        private Planche planche;
        AppletContext context;

        public LoadSet(Planche planche, AppletContext ctx) {
            this.planche = planche;
            context=ctx;
            start();
        }

        public void run() {
            MediaTracker loader;

      // Chargement de l'index
      planche.listeImages=new ListeImage(planche.getURL(FIC_LISTE_IMAGES),
                                           Trad.get("SYS_CardNameColumn"),
                                           planche.getChemin(""));

      // chargement des proprietes
      planche.litPlanche();

      // initialisation des sons
      planche.listeSons = new ListeSon();

      // Sound file names come from the properties; a missing key gives getProp's empty string, so
      // the path passed is just "/".
      planche.listeSons.put(PROP_SON_OK, "/"+planche.getProp(PROP_SON_OK), context, planche.getURL(""));
      planche.listeSons.put(PROP_SON_BAD, "/"+planche.getProp(PROP_SON_BAD), context, planche.getURL(""));
      planche.listeSons.put(PROP_SON_END, "/"+planche.getProp(PROP_SON_END), context, planche.getURL(""));

      loader=new MediaTracker(EnvEM.fenetre);

      planche.iDos = EnvEM.fenetre.getToolkit().getImage(planche.getURL(FIC_IMAGE_DOS) );
      loader.addImage(planche.iDos, 0);

      // Background
      int alignH = Background.ALIGN_MOSAIC, alignV=Background.ALIGN_MOSAIC;
      String propH=planche.getProp("BackgroundAlignH");
      String propV=planche.getProp("BackgroundAlignV");
      Color propColor=planche.getPropColor("BackgroundColor");

      // No background unless a horizontal alignment or a colour is set, so BackgroundAlignV alone
      // has no effect; a colour without horizontal alignment gives a colour-only Background with
      // no image.
      if (propH.equals("") && propColor==null) planche.background = null;
      else  {
          if (!propH.equals("")) planche.background = new Background(planche.getURL(FIC_IMAGE_BACK), loader, URL_SEPARATE_THREAD);
          else  planche.background = new Background(null, null);

          if (propH.equals("LEFT")) alignH=Background.ALIGN_LEFT;
          if (propH.equals("RIGHT")) alignH=Background.ALIGN_RIGHT;
          if (propH.equals("CENTER")) alignH=Background.ALIGN_CENTER;
          if (propV.equals("TOP")) alignV=Background.ALIGN_TOP;
          if (propV.equals("BOTTOM")) alignV=Background.ALIGN_BOTTOM;
          if (propV.equals("CENTER")) alignV=Background.ALIGN_CENTER;
          // Unknown or empty alignment values leave ALIGN_MOSAIC.
          planche.background.setAlign(alignH, alignV);
          planche.background.setColor(propColor);
      }

      // attends le chargement des composants...
      try { loader.waitForAll(0);}
      catch (InterruptedException ie) {Msg.erreur("Planche.change", ie);}
      if (planche.background!=null) planche.background.loaded(loader, URL_SEPARATE_THREAD);
        }
    }

  /**
   * Initialisation du jeu : recherche du dossier de depart
   * @see EM
   **/
  public Planche(FramePlus fenetre, URL urlPrincipale) {
    try {urlBase=new URL(urlPrincipale, urlPrincipale.getFile()+REP_PLANCHES);}
    catch (Exception e) {Msg.erreur("Planche.Planche", e);}
  }

    // Noms - Constantes
    String nomPhysique = "";
    final static int URL_SEPARATE_THREAD = 1;

      // Lecture d'image
    /**
     * Charge l'image du fichier et l'ajoute au MediaTracker
     **/
    public Image litImage(String nomFichier, MediaTracker loader) {
        Image i = EnvEM.fenetre.getToolkit().getImage(getURL(nomFichier));
        loader.addImage(i, 0);
        return i;
    }
    // URLBase
    URL urlBase;

  /**
   * Adds a slash only for a non-empty name: with base path B after change("x"), getURL("y.gif")
   * gives B/x/y.gif and getURL("") gives B/x. On failure the error is reported and null is
   * returned.
   */
  public URL getURL(String nom){
      URL url=null;
      if (!(nom.equals(""))) nom = "/" + nom;
    try {url=new URL(urlBase, urlBase.getFile()+nomPhysique+nom);}
      catch (Exception e) {Msg.erreur("Planche.getUrl", e);}
    return url;
  }

  /**
   * Retourne le dossier a partir d'un nom de fichier
   * Conversion en chemin physique
   **/
  public String getChemin(String nom) {
      // Turns the URL into a local path; on Windows "/C|/Mes%20jeux/x" loses its slash, gets "C:"
      // and becomes "C:\Mes jeux\x". Only %20 is decoded.
      String tmp=getURL(nom).getFile();
      int indice;
      //-- Gestion du cas windows ------------------------------------
        String os = System.getProperty("os.name");
        if (os.toLowerCase().indexOf("windows") != -1) {
            // Enleve le premier / du dossier
            if (tmp.charAt(0) == '/') tmp = tmp.substring(1);

            // Remplace le | par un :
            if (tmp.charAt(1) == '|') tmp = tmp.substring(0, 1) + ":" + tmp.substring(2);
        }
        //-------------------------------------------------------------------------------------------------------

    // Remplace les signe / par File.separatorChar (ex: windows : / en \)
    tmp=tmp.replace('/',File.separatorChar);

    // remplace les "%20" par des blancs...
    while ((indice=tmp.indexOf("%20")) != -1) tmp=tmp.substring(0, indice)+" "+tmp.substring(indice+3);
    return (tmp);
  }


    // Changement de jeu
    public void change(String nomP, String titre, AppletContext context) {
        EnvEM.fenetre.setMsg( Trad.get("_MsgLoad"));
        EnvEM.fenetre.setCursor(EnvEM.cursorWait);
        this.isUsed = false;
        this.nomPhysique = "/" + nomP;

        EnvEM.fenetre.setTitle("Easy Memory v4.41  -  " + titre);

        // Joining makes change synchronous; an interruption of the join is swallowed.
        Thread t = new LoadSet(this, context);
        try {
            t.join();
        } catch (Exception e) {
            }
        EnvEM.fenetre.setMsg("");
        EnvEM.fenetre.setCursor(EnvEM.cursorDefault);
    }

  /**
   * retourne une propriete
   **/
  public String getProp(String nom) {
      String tmp;

    // Missing keys give an empty string instead of null, which callers test with equals("").
    tmp = proprietes.getProperty(nom);
    if (tmp==null)
      return "";
    return tmp;
  }

  /**
   * retourne une propriete couleur
   **/
  public Color getPropColor(String nom) {
      StringTokenizer st;
      Color panneauColor = null;

    // Expects "r,g,b", e.g. "0,128,255"; a missing key becomes the text "null", and too few
    // tokens, non-numbers or a component outside 0-255 end in the caught exception, returning
    // null. Extra tokens are ignored.
    st=new StringTokenizer(""+ proprietes.getProperty(nom), ",");
    try{panneauColor=new Color(Integer.parseInt(st.nextToken()),
                               Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));}
    catch (Exception e){}

    return panneauColor;
  }

  /**
   * Lit le fichier properties associe au jeu
   **/
  public void litPlanche(){
    proprietes=new Properties();
    try (InputStream in = getURL(FIC_PLANCHE).openStream()) {proprietes.load(in);}
    catch (java.io.IOException e) {}
    catch (Exception e) {Msg.erreur("Planche.litPlanche", e);}
  }

  /**
   * Retourne un vecteur avec les differentes formes de grilles possibles
   **/
  public Vector calculTailles(){
      int dispoX, dispoY, nbPossible;
      Vector retour=new Vector();
      int[] tab;

    // Card columns and rows that fit on screen, each card taking the back image size plus a
    // margin; the back image must be loaded, since getWidth returns -1 before that.
    dispoX=(Toolkit.getDefaultToolkit().getScreenSize().width+ECRAN_DELTA_X)/(iDos.getWidth(EnvEM.fenetre)+GAME_MARGINH);
    dispoY=(Toolkit.getDefaultToolkit().getScreenSize().height+ECRAN_DELTA_Y)/(iDos.getHeight(EnvEM.fenetre)+GAME_MARGINV);
    nbPossible=Math.min(EnvEM.nbCarteId*listeImages.size(), dispoX*dispoY);
    tab=new int[nbPossible];

    for (int j=2; j<=nbPossible/EnvEM.nbCarteId; j++) {
      int l=0;
      // Divisors k up to the square root of the card total are tried as the short side and a later
      // fitting k overwrites l, so the squarest fit wins; l is the column count. For 12 cards on a
      // 10x6 screen, k=1 fits neither way, k=2 gives l=6, k=3 gives l=4, so "4 x 3" is listed.
      for (int k=1; k<=Math.sqrt(j*EnvEM.nbCarteId); k++) {
    	if ((j*EnvEM.nbCarteId)%k==0) {
    	  if (k<=dispoY && j*EnvEM.nbCarteId/k<=dispoX) l=j*EnvEM.nbCarteId/k;
      	  else if (k<=dispoX && j*EnvEM.nbCarteId/k<=dispoY) l=k;
    	}
      }
      if (l!=0) {
        retour.addElement(""+l+" x "+(j*EnvEM.nbCarteId/l));
        tab[retour.size()-1]=l;
      }
    }

    // Thins the list to TAILLE_NB_MAX by dropping the entry whose column count differs least from
    // the one before it; the search starts at the third entry, and the tab values after it move
    // down one place.
    while (retour.size()>TAILLE_NB_MAX) {
      int mini=2;
      for (int k=2; k<retour.size()-1; k++)
	if (tab[k]-tab[k-1] < tab[mini]-tab[mini-1]) mini=k;
      retour.removeElementAt(mini);
      for (int k=mini; k<retour.size()-1; k++)
	tab[k]=tab[k+1];
    }

    return retour;
  }
}
