/*
 * Checks ConfigModel's lookup by path and the two rules that put enforces: a path must start with
 * a slash, and each path may be registered only once.
 */
package com.dortaza.bookstoremvc.framework;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ConfigModelTest {

	private static ActionModel action(String path) {
		ActionModel actionModel = new ActionModel();
		actionModel.setPath(path);
		return actionModel;
	}

	@Test
	public void getFindsWhatWasPut() {
		ConfigModel configModel = new ConfigModel();
		ActionModel book = action("/book");
		configModel.put(book);
		assertSame(book, configModel.get("/book"));
		// An unknown path gives null rather than throwing.
		assertNull(configModel.get("/nothing"));
	}

	@Test(expected = RuntimeException.class)
	public void putRefusesPathWithoutSlash() {
		new ConfigModel().put(action("book"));
	}

	@Test(expected = RuntimeException.class)
	public void putRefusesPathGivenTwice() {
		ConfigModel configModel = new ConfigModel();
		configModel.put(action("/book"));
		// A second put with a path already present must throw, not replace the first.
		configModel.put(action("/book"));
	}
}
