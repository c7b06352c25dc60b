/*
 * Holds the action mappings keyed by request path. put rejects a path that does not start with a
 * slash and one that is already registered, so each path maps to exactly one action.
 */
package com.dortaza.bookstoremvc.framework;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigModel implements Serializable {
	private static final long serialVersionUID = 5250508229775397611L;
	// configModel中有一个Map<String,ActionModel>
	// 客户端请求路径   =========action
	private Map<String, ActionModel> actionModels = new HashMap<String, ActionModel>();
	
	// 实现put和get方法
	public void put(ActionModel actionModel) {
		// 判断path是否已经存在
		String path = actionModel.getPath();
		throwException(path);
		if (actionModels.containsKey(path)) {
			throw new RuntimeException("path["+path+"]已存在");
		}
		actionModels.put(actionModel.getPath(), actionModel);
		
	}
	
	public ActionModel get(String path) {
		return actionModels.get(path);
	}
	private void throwException(String path) {
		// The pattern needs a slash plus at least one more character, so both "/" and "list" are
		// rejected.
		Pattern pattern = Pattern.compile("^/.+$");
		Matcher matcher = pattern.matcher(path);
		if (!matcher.matches()) {
			throw new RuntimeException("path["+path+"]必须以\"/\"开头");
		}
	}

}
