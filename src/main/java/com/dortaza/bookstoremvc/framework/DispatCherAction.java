/*
 * Lets one Action serve several requests. It reads a method name from the request and invokes the
 * public subclass method of that name taking (HttpServletRequest, HttpServletResponse) by
 * reflection. The logical name that method returns is passed back to the servlet.
 */
package com.dortaza.bookstoremvc.framework;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 处理多个请求
 */
public class DispatCherAction extends Action {

	@Override
	public final String execute(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			// 得到请求方法名称
			String methodName = getMethodName(req);
			if (methodName == null) {
				throw new RuntimeException("得到方法名为空");
			}
			// 根据方法名称调用对应的方法
			Method m = getClass().getMethod(methodName, HttpServletRequest.class, HttpServletResponse.class);
			// 只调用子类中的方法，不能调用execute自身
			if (m.getDeclaringClass().isAssignableFrom(DispatCherAction.class)) {
				throw new RuntimeException("不能调用该方法");
			}
			return (String) m.invoke(this, req, resp);
		}catch (Exception e) {
			throw new RuntimeException(e);
		}

		
	}
	/**
	 * An explicit "methodName" parameter wins. Otherwise the first parameter name containing
	 * "methoddemon:" is used with that marker removed, so a button named "methoddemon:list"
	 * selects list. Returns null when neither is present.
	 */
	public String getMethodName(HttpServletRequest req) {
		//如果请求url是  http://....methodName=list
		String methodName = req.getParameter("methodName");
		if (methodName == null) {
			//如果请求url是http://...methoddemon:list
			Map<String,String[]> methods = req.getParameterMap();
			Set<String> methodSet = methods.keySet();
			Iterator<String> iterator = methodSet.iterator();
			while (iterator.hasNext()) {
				String s = iterator.next();
				if (s.indexOf("methoddemon:") != -1) {
					methodName = s.replace("methoddemon:", "");
					break;
				}
			}
		}

		return methodName;
	}
}
