import java.util.ListResourceBundle;

public final class LabelsProtected_ge extends ListResourceBundle
{
    /**
     * German texts for the About box. These keys must match the ones BoiteAbout reads through
     * TradProtected.get.
     */
    static final Object[][] contents = {
		{"ZSYS_SiteURL", "http://site-two.example"},
		{"ZSYS_CopyrightLine1",
		"Easy Memory ist Freeware.  Das bedeutet, da\u00df Sie und Ihre Freunde es umsonst benutzen und vervielf\u00e4ltigen k\u00f6nnen."},
		{"ZSYS_CopyrightLine2",
		"Das Copyright bleibt jedoch beim Verfasser, der als Einziger berechtigt ist, \u00c4nderungen an diesem Spiel vorzunehmen."},
		{"ZSYS_CopyrightLine3",
		"For a commercial uses or a 'online' uses on an other site, thanks to contact the author."}
         };
	public Object[][] getContents()
	{
			return contents;
	}
}
