/*
 * Front controller servlet. At init it loads the action mappings once. For each request ending in
 * ".action", it reduces the path to its last segment and looks up the matching mapping. It then
 * creates a fresh Action by reflection, optionally fills the action's model from request
 * parameters, and runs execute. The returned logical name is turned into a forward or a redirect.
 * init must run before any request, because the mappings are set only there.
 */
package com.dortaza.bookstoremvc.framework;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;

public class ActionServlet extends HttpServlet {
	private static final long serialVersionUID = -3211668377192737290L;
	// 成员变量，存储配置文件信息
	private ConfigModel configModel;

	@Override
	public void init(ServletConfig config) throws ServletException {
		// The "config" init parameter names a classpath resource. The factory keeps the first
		// model it builds, so a second servlet instance receives those same mappings.
		String configs = config.getInitParameter("config");
		configModel = ConfigModelFactory.createConfigModel(configs);
	}
	private ActionModel findActionModel(String path) {
		ActionModel actionModel = configModel.get(path);
		if (actionModel == null) {
			throw new RuntimeException("没有配置相对应的Action");
		}
		return actionModel;
	}
	
	private Action createAction(String type) {
		try {
			// A new instance is made for each request, so actions keep no state between requests.
			// The type must name an Action subclass that has an accessible no-argument
			// constructor.
			return (Action) Class.forName(type).newInstance();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;	
	}

	private void processCode(ActionModel actionModel,String name,HttpServletRequest req,HttpServletResponse resp) throws IOException, ServletException {
		// A null logical name means the action wrote the response itself, so neither a forward nor
		// a redirect follows.
		if (name == null) {
			return;
		}
		ForwardModel forwardModel = actionModel.get(name);
		if (forwardModel == null) {
			throw new RuntimeException("action中没有配置该forward");
		}
		String path = forwardModel.getPath();
		if (forwardModel.isRedirect()) {
			// Redirect targets are sent to the browser, so they need the context path prefixed.
			// Forward paths are resolved inside the web app as they stand.
			resp.sendRedirect(req.getContextPath()+path);
		}else {
			req.getRequestDispatcher(path).forward(req, resp);
		}
	}
	
	public void processModelDriver(Action action,HttpServletRequest req) {
		if (action instanceof ModelDriver) {
			ModelDriver modelDriver = (ModelDriver) action;
			Object obj = modelDriver.getModel();
			if (obj != null) {
				Map<String,String[]> paramsMap = new HashMap<String,String[]>();
				for (Map.Entry<String,String[]> entry : req.getParameterMap().entrySet()) {
					// Parameters whose names reach a class property are left out. BeanUtils then
					// copies the remaining values onto the model bean by property name.
					if (!isClassProperty(entry.getKey())) {
						paramsMap.put(entry.getKey(), entry.getValue());
					}
				}
				try {
					BeanUtils.populate(obj, paramsMap);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	private static boolean isClassProperty(String name) {
		if (name == null) {
			return false;
		}
		// Each dotted segment is cut at its first '[' or '(' before the case-insensitive
		// comparison. So "user.class.name", "Class[0]" and "class(x)" are all excluded, while
		// "classes" is kept.
		for (String part : name.split("\\.")) {
			int end = part.length();
			int bracket = part.indexOf('[');
			if (bracket >= 0 && bracket < end) {
				end = bracket;
			}
			int paren = part.indexOf('(');
			if (paren >= 0 && paren < end) {
				end = paren;
			}
			if ("class".equalsIgnoreCase(part.substring(0, end).trim())) {
				return true;
			}
		}
		return false;
	}
	
 	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
 		doPost(req, resp);
	}

	/**
	 * Only the last path segment is used as the key. For "/user/list.action", lastIndexOf("/") is
	 * 5 and the key becomes "/list", keeping the leading slash that mappings require.
	 * "/admin/list.action" therefore reaches the same action.
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// 返回的是"/user/list.action"
		String path = req.getServletPath();
		// 现在获得的是"/list"
		path = path.substring(path.lastIndexOf("/"), path.indexOf(".action"));
		// 根据path查找出对应的actionModel
		ActionModel actionModel = findActionModel(path);
		// 根据actionModel中的type实例化一个Action
		Action action = createAction(actionModel.getType());
		//处理ModelDriver
		processModelDriver(action, req);
		// 将req,resp传给execute方法，执行方法，execute方法会调用model以及model中对应的方法来处理request,
		// 并且返回一个逻辑名称name
		String name = action.execute(req, resp);
		// 将actionModel,name,req,resp利用RequestDispatcher或者resp.sendRedirect来进行流程的跳转
		processCode(actionModel, name, req, resp);
	}
	
}
