/*
 * Holds one configured action: its request path, the name of the action class, and its forwards
 * keyed by forward name.
 */
package com.dortaza.bookstoremvc.framework;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 对应配置文件中的一个action节点
 */
public class ActionModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Lookup key such as "/book"; the tests expect it to start with a slash.
	 */
	private String path;
	private String type;
	// forward的名称   =========forward
	private Map<String, ForwardModel> forwardModels = new HashMap<String, ForwardModel>();

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void put(ForwardModel forwardModel) {
		// Keyed by name, so a second forward with the same name replaces the first.
		forwardModels.put(forwardModel.getName(), forwardModel);
	}
	// 没有配置该名称时返回null
	public ForwardModel get(String name) {
		return forwardModels.get(name);
	}
}
