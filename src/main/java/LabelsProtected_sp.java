import java.util.ListResourceBundle;

public final class LabelsProtected_sp extends ListResourceBundle
{
    /**
     * Bundle for the "sp" suffix. Keys must match the ones BoiteAbout reads through
     * TradProtected.get.
     */
    static final Object[][] contents = {
		{"ZSYS_SiteURL", "http://site-two.example"},
		{"ZSYS_CopyrightLine1",
		"SP:Easy Memory is a freeware. This means you can use it and copy it for free to your friends."},
		{"ZSYS_CopyrightLine2",
		"But the author keeps the ownership of it and he is the only person who can modify this game."},
		{"ZSYS_CopyrightLine3",
		"For a commercial uses or a 'online' uses on an other site, thanks to contact the author."}
         };
	public Object[][] getContents()
	{
			return contents;
	}
}
