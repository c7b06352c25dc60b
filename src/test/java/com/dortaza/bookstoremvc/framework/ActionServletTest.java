/*
 * Drives ActionServlet end to end with Mockito request and response mocks and the /config.xml
 * loaded at init. The tests check the parsed config, the binding of request parameters onto the
 * model, forwarding versus redirecting, and the errors for an unknown action, a missing method
 * name and an attempt to dispatch execute.
 */
package com.dortaza.bookstoremvc.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.dortaza.bookstoremvc.example.Book;

public class ActionServletTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test gets a fresh servlet,
	 * initialised by init before it runs.
	 */
	private ActionServlet servlet = new ActionServlet();
	private HttpServletResponse resp = mock(HttpServletResponse.class);

	@Before
	public void init() throws Exception {
		ServletConfig config = mock(ServletConfig.class);
		// The servlet is expected to read its config location from the "config" init parameter.
		when(config.getInitParameter("config")).thenReturn("/config.xml");
		servlet.init(config);
	}

	/**
	 * Builds a mock request from name/value pairs, e.g. ("title", "Dune") makes
	 * getParameter("title") return "Dune" and adds the map entry title -> {"Dune"}. params must
	 * have an even length; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private static HttpServletRequest request(String servletPath, String... params) {
		HttpServletRequest req = mock(HttpServletRequest.class);
		when(req.getServletPath()).thenReturn(servletPath);
		Map<String, String[]> map = new HashMap<String, String[]>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], new String[] {params[i + 1]});
			when(req.getParameter(params[i])).thenReturn(params[i + 1]);
		}
		when(req.getParameterMap()).thenReturn(map);
		return req;
	}

	@Test
	public void configLoadsActionAndForwards() {
		ActionModel book = ConfigModelFactory.createConfigModel("/config.xml").get("/book");
		assertEquals("com.dortaza.bookstoremvc.example.BookAction", book.getType());
		assertEquals("/book.jsp", book.get("show").getPath());
		assertFalse(book.get("show").isRedirect());
		assertEquals("/index.html", book.get("home").getPath());
		assertTrue(book.get("home").isRedirect());
	}

	@Test
	public void showFillsModelAndForwards() throws Exception {
		// methodName picks the handler, and the string "9.5" must be converted to the double 9.5
		// on Book.
		HttpServletRequest req = request("/book.action", "methodName", "show", "title", "Dune", "price", "9.5");
		RequestDispatcher dispatcher = mock(RequestDispatcher.class);
		when(req.getRequestDispatcher("/book.jsp")).thenReturn(dispatcher);
		servlet.doGet(req, resp);
		// Captures whatever object show puts on the request, so the bound values can be checked.
		ArgumentCaptor<Object> book = ArgumentCaptor.forClass(Object.class);
		verify(req).setAttribute(eq("book"), book.capture());
		assertEquals("Dune", ((Book) book.getValue()).getTitle());
		assertEquals(9.5, ((Book) book.getValue()).getPrice(), 0);
		verify(dispatcher).forward(req, resp);
	}

	@Test
	public void methoddemonRedirectsUnderContextPath() throws Exception {
		// The method is named in the parameter name after "methoddemon:" and the value is empty.
		// The test expects /shop/book.action to reach /book and the redirect to /index.html to be
		// prefixed with the context path, giving /ctx/index.html.
		HttpServletRequest req = request("/shop/book.action", "methoddemon:home", "");
		when(req.getContextPath()).thenReturn("/ctx");
		servlet.doPost(req, resp);
		verify(resp).sendRedirect("/ctx/index.html");
	}

	// Map做model时能看出class参数没有被填充
	static class MapAction extends DispatCherAction implements ModelDriver<Map<String, Object>> {
		Map<String, Object> model = new HashMap<String, Object>();

		public Map<String, Object> getModel() {
			return model;
		}
	}

	@Test
	public void modelDriverSkipsClassProperty() {
		MapAction action = new MapAction();
		// The "class" parameter is passed so the test can check that it is not copied into the
		// map.
		servlet.processModelDriver(action, request("/x.action", "title", "Dune", "class", "x"));
		assertEquals("Dune", action.model.get("title"));
		assertFalse(action.model.containsKey("class"));
	}

	@Test(expected = RuntimeException.class)
	public void unconfiguredActionThrows() throws Exception {
		// /nothing is not in the config, so dispatch must fail with a RuntimeException.
		servlet.doGet(request("/nothing.action", "methodName", "show"), resp);
	}

	@Test(expected = RuntimeException.class)
	public void missingMethodNameThrows() throws Exception {
		// There is no methodName or methoddemon: parameter, so no handler can be chosen.
		servlet.doGet(request("/book.action", "title", "Dune"), resp);
	}

	// execute不能被当作请求方法调用，否则会无限递归
	@Test
	public void executeIsNotDispatched() throws Exception {
		try {
			servlet.doGet(request("/book.action", "methodName", "execute"), resp);
			fail();
		} catch (RuntimeException e) {
			// The failure must come before any reflective call; a wrapped
			// InvocationTargetException would mean execute actually ran.
			assertFalse(e.getCause() instanceof InvocationTargetException);
		}
	}
}
