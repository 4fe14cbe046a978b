import com.omnipilot.lassopro.LassoTagModule;

public class PDFTag extends LassoTagModule {

	// whether the PDFBox library is installed
	static boolean pdfBoxInstalled = false;

	static {
		// A missing class throws instead of returning null, so the flag stays false.
		try {
			// is the PDFBox jar in the classpath?
			pdfBoxInstalled = (Class.forName("org.pdfbox.util.PDFTextStripper") != null);
		} catch (Throwable t) {
			System.out.println("PDFBox not installed");
		}
	}

	private int gerr=0;

	public void finalize() {

	}

}
