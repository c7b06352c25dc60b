/*
 * Holds one configured forward: its name, its target path, and whether it is reached by redirect
 * rather than by server-side forward.
 */
package com.dortaza.bookstoremvc.framework;

import java.io.Serializable;

/**
 * 对应配置文件中的一个forward节点
 */
public class ForwardModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String path;
	// 为true时重定向，否则转发
	private boolean redirect;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public boolean isRedirect() {
		return redirect;
	}
	// redirect属性的值，"true"表示重定向
	public void setRedirect(String redirect) {
		// Exact, case-sensitive match, so null, "TRUE" or "yes" all give false.
		this.redirect = "true".equals(redirect);
	}
}
