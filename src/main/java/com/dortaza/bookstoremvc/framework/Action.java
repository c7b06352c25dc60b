package com.dortaza.bookstoremvc.framework;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Action抽象类
 * 用来调用model,和处理请求的抽象类
 *
 */
public abstract class Action {
	// 声明一个方法,这个方法就是控制器的核心执行方法
	// 两个参数HttpServletRequest, HttpServletResponse
	/*
	 * 这个方法  根据请求对象和相应的方法，处理对应的请求，返回逻辑名称
	 */
	public abstract String execute(HttpServletRequest req,HttpServletResponse resp)throws ServletException,IOException;

}
