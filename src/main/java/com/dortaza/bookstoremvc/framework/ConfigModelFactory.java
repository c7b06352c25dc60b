/*
 * Builds the shared ConfigModel from an XML classpath resource. Each /config/action element
 * becomes an ActionModel with its path and type. Each nested forward element becomes a
 * ForwardModel with its name, path and redirect, added to that action. The result is cached in a
 * static field, so only the first call parses, and later calls return that instance whatever path
 * they pass.
 */
package com.dortaza.bookstoremvc.framework;

import java.io.InputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 创建configModel的作用；将解析xml文档对象，并且配置成一个configModel来
 * 供程序员可以使用
 * 
 */
public class ConfigModelFactory {
	private ConfigModelFactory(){}
	
	// 一个私有的，能提供configModel的静态属性
	private static ConfigModel configModel;

	public static ConfigModel createConfigModel() {
		return createConfigModel(DEFAULT_PATH);
	}
	private static final String DEFAULT_PATH = "/config.xml";
	/**
	 * 创建一个configModel的工厂方法
	 */
	public static ConfigModel createConfigModel(String filePath) {
		if (configModel != null) {
			return configModel;
		}
		try {
			configModel = new ConfigModel();
			// 解析org.dom4j.Document对象
			// 得到所有路径为/config/action的节点列表
			// 针对每个节点，创建一个actionModel
			// 将当前action节点的path,type扔进actionModel中
			// 得到当前节点下所有forward节点
			// 针对每个forward节点，创建一个ForwardModel
			// 将每个forward的信息放在ForwardModel中
			// 将Forward放入ActionModel中
			// 最后将ActionModel放入ConfigModel中
			
			// 创建一个InputStream输入流
			InputStream is = ConfigModelFactory.class.getResourceAsStream(filePath);
			// 创建一个SAXReader
			SAXReader saxReader = new SAXReader();
			// 不解析外部实体
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// With both external entity features turned off, the parser does not load external
			// general or parameter entities referenced by the document.
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// 得到org.dom4j.Document对象
			Document document = saxReader.read(is);
			// 得到所有路径为/config/action的节点列表
			List<Element> actionElementList = document.selectNodes("/config/action");
			ActionModel actionModel = null;
			ForwardModel forwardModel = null;
			String path = null;
			String type = null;
			List<Element> forwardElementList = null;
			String name = null;
			String forwardPath = null;
			String redirect = null;
			// 针对每个节点，创建一个actionModel
			for (Element actionElement : actionElementList) {
				//创建一个actionModel
				actionModel = new ActionModel();
				//获取当前节点的属性值
				path = actionElement.attributeValue("path");
				// attributeValue returns null for a missing attribute. A missing path then fails
				// inside ConfigModel.put.
				type = actionElement.attributeValue("type");
				// 将当前action节点的path,type放进actionModel中
				actionModel.setPath(path);
				// The action is registered before its forwards are read, so a duplicate path stops
				// parsing at that element.
				actionModel.setType(type);
				//将actionModel放在configModel里
				configModel.put(actionModel);
				//得到所有的forward节点元素
				forwardElementList = actionElement.selectNodes("forward");
				// 针对每一个forward节点
				for (Element forwardElement : forwardElementList) {
					//创建一个forwardModel
					forwardModel = new ForwardModel();
					//取出forward的属性信息
					name = forwardElement.attributeValue("name");
					forwardPath = forwardElement.attributeValue("path");
					// The redirect value is passed on as the raw string, or as null when the
					// attribute is absent.
					redirect = forwardElement.attributeValue("redirect");
					//将每个forwardModel的信息放在forwardModel中
					forwardModel.setName(name);
					forwardModel.setPath(forwardPath);
					// 将redirect信息保存到forwardModel
					forwardModel.setRedirect(redirect);
					// 将forward信息保存到actionModel
					actionModel.put(forwardModel);
				}
			}
			return configModel;
		}catch (Exception e) {
			// Every failure, including a duplicate or slashless path from ConfigModel.put and any
			// XML parse error, becomes an unchecked exception. When called from the servlet's
			// init, this makes init fail.
			throw new RuntimeException(e);
		}
	}
}
