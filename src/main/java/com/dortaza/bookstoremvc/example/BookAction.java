/*
 * Example action that exposes one Book as its model; its handler methods return a forward name,
 * and the config maps that name to a path.
 */
package com.dortaza.bookstoremvc.example;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.dortaza.bookstoremvc.framework.DispatCherAction;
import com.dortaza.bookstoremvc.framework.ModelDriver;

/**
 * 示例Action：由请求参数填充Book，再按方法名分发
 */
public class BookAction extends DispatCherAction implements ModelDriver<Book> {
	private Book book = new Book();

	@Override
	public Book getModel() {
		return book;
	}
	// 显示填好的书
	public String show(HttpServletRequest req, HttpServletResponse resp) {
		// Same instance that getModel returns, so the view sees the values bound from the request.
		req.setAttribute("book", book);
		return "show";
	}
	// 重定向回首页
	public String home(HttpServletRequest req, HttpServletResponse resp) {
		return "home";
	}
}
