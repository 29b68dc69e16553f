/*
 * Modal dialog that edits the seats of a PlayerList, with one PlayerSetup per seat in a 2×2 grid.
 * On OK, the chosen players replace the old ones in both the seat array and the display.
 */
package player;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;

import outils.BoiteModalePlus;
import outils.MsgBox;
import outils.Trad;

import zenviTo.Constantes;
import zenviTo.EnvEM;

public class PlayerBox extends BoiteModalePlus implements Constantes {
  PlayerList playerList;
  PlayerSetup[] tabTableur;

  public PlayerBox(PlayerList s, Frame parent) {
    super(parent, Trad.get("PlayerBoxTitle"));
    playerList = s;
    Container bouton = new Panel(new GridLayout(2, 2));
    add("Center", bouton);
    tabTableur = new PlayerSetup[s.joueur.length];
    for (int i = 0; i < s.joueur.length; i++) {
      // Seats 1 and 2 get the darker shade, so the 2×2 grid alternates like a checkerboard.
      tabTableur[i] = new PlayerSetup(s.joueur[i], i == 1 || i == 2);
      bouton.add(tabTableur[i]);
    }

    pack();
    centrage();
    setVisible(true);
  }

  public boolean actionOK() {
    int nb = 0;
    for (int i = 0; i < playerList.joueur.length; i++)
      if (tabTableur[i].getNewPlayer() instanceof NoPlayer)
        nb++;
    // At least one seat must be filled; otherwise an error box is shown and false is returned.
    if (nb == playerList.joueur.length) {
      new MsgBox(EnvEM.fenetre, Trad.get("_Error"),
                 Trad.get("PlayerBoxNone"));
      return false;
    } else {
      // The container is rebuilt so that only filled seats show, in seat order, while the array
      // keeps every seat, empty ones included.
      playerList.removeAll();
      for (int i = 0; i < tabTableur.length; i++) {
        playerList.joueur[i] = tabTableur[i].getNewPlayer();
        if (! (playerList.joueur[i] instanceof NoPlayer))
          playerList.add(playerList.joueur[i]);
      }
      playerList.repaint();
      return true;
    }
  }
}
