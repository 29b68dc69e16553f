package outils;

//	Miscellanous useful things.

public class Tools {

	//	Entier aléatoire entre aA et aB.
	public static int rnd(int aA,int aB) {
		// Both bounds are reachable but half as likely: rnd(1,3) gives 1 and 3 a quarter of the
		// time each, 2 half.
		return (int)Math.round(Math.random()*(aB-aA)+aA);
	}

}
