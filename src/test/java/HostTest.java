/*
 * Checks that the loaded module runs PDF_Font with a size and that GetSize gives 18 back.
 */
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class HostTest extends PdfTagTestBase {
	@Test
	void loadedModuleRunsATagAndItsValueReadsBack() {
		Object font = run("PDF_Font", kw("-size", 18));
		assertEquals(18.0, (Double) call(font, "GetSize"), 1e-6);
	}
}
