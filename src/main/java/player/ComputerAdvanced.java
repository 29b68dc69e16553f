/*
 * Tuning values that ComputerStandard reads for the advanced level: series threshold 70, card
 * threshold 20, a 1000 ms pause, ruse on, and a memory that fades with the square root of the
 * turns elapsed.
 */
package player;

import outils.Trad;

class ComputerAdvanced extends ComputerStandard {
  static String nomSetup = Trad.get("PlayerSetupAdvanced");

  String getNomSetup() {
    return nomSetup;
  }

  int getPlayerSeuilSerie() {
    return 70;
  }

  int getPlayerSeuilCarte() {
    return 20;
  }

  int getPlayerTempsReflexion() {
    return 1000;
  }

  int getPlayerMemoryAdapter() {
    return 350;
  }

  int getPlayerFloorRandom() {
    return 0;
  }

  int getPlayerMemoryRandom() {
    return 2;
  }

  boolean getPlayerRuse() {
    return true;
  }

  /**
   * Preview modes count as a sighting 10 or 5 turns before the start, and turn 0 (never seen)
   * gives divisor 20. A card seen 4 turns ago gives sqrt(4) = 2, so 350/2 = 175, which
   * getCoeffCarte caps at 100.
   */
  float getPlayerMemoryFunction(int numCoupCarte, int numCoupActuel) {
    if (numCoupCarte == PREVIEW_SHORT)
      numCoupCarte = -10;
    if (numCoupCarte == PREVIEW_LONG)
      numCoupCarte = -5;
    if (numCoupCarte == 0)
      return 20f;
    else
      return (float) Math.sqrt(numCoupActuel - numCoupCarte);
  }
}
