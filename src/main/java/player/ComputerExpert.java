/*
 * Tuning values that ComputerStandard reads for the expert level: a 500 ms pause, no random terms,
 * and ruse on.
 */
package player;

import outils.Trad;

class ComputerExpert extends ComputerStandard {
  static String nomSetup = Trad.get("PlayerSetupExpert");

  String getNomSetup() {
    return nomSetup;
  }

  int getPlayerSeuilSerie() {
    return 100;
  }

  int getPlayerSeuilCarte() {
    return 10;
  }

  int getPlayerTempsReflexion() {
    return 500;
  }

  int getPlayerMemoryAdapter() {
    return 100;
  }

  int getPlayerMemoryRandom() {
    return 0;
  }

  int getPlayerFloorRandom() {
    return 0;
  }

  boolean getPlayerRuse() {
    return true;
  }

  /**
   * Memory never fades and preview modes are ignored, so any seen card scores 100/1 = 100 and an
   * unseen one rounds to 0.
   */
  float getPlayerMemoryFunction(int numCoupCarte, int numCoupActuel) {
    if (numCoupCarte == 0)
      return 100000;
    else
      return 1;
  }
}
