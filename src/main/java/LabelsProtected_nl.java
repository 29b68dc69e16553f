import java.util.ListResourceBundle;

public final class LabelsProtected_nl extends ListResourceBundle
{
    /**
     * Dutch texts for the About box. Keys must match the ones BoiteAbout reads through
     * TradProtected.get.
     */
    static final Object[][] contents = {
		{"ZSYS_SiteURL", "http://site-two.example"},
		{"ZSYS_CopyrightLine1",
		"Easy Memory is freeware. Dit betekent dat je het gratis kan kopi\u00ebren en verspreiden. De auteur"},
		{"ZSYS_CopyrightLine2",
		"(Paul Martin) behoudt alle eigendomsrechten. Hij is de enige die veranderingen aan het spel mag aanbrengen."},
		{"ZSYS_CopyrightLine3",
		"Voor commercieel gebruik of toepassing voor online spelen op een site, gelieve de auteur te contacteren."}
         };
	public Object[][] getContents()
	{
			return contents;
	}
}
