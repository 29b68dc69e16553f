/*
 * Base of every computer seat: the thread started by Player.play waits the level's thinking time,
 * then lets the subclass choose and play a card.
 */
package player;

import java.awt.Color;
import java.awt.TextField;

import outils.Msg;

abstract class ComputerPlayer extends Player {
  ComputerPlayer() {
    setNom(getNomSetup());
  }

  abstract int getPlayerTempsReflexion();

  abstract void joueCarte();

  public void run() {
    try {
      Thread.sleep(getPlayerTempsReflexion());
      joueCarte();
    } catch (InterruptedException e) {
      Msg.erreur("ComputerPlayer.run", e);
    }
  }

  /**
   * The field is locked and shows the level label, which PlayerSetup.getNewPlayer then copies in
   * as the player's name.
   */
  void setupField(TextField tNom, String nomHumain) {
    tNom.setEnabled(false);
    tNom.setBackground(Color.white);
    tNom.setText(getNomSetup());
  }
}
