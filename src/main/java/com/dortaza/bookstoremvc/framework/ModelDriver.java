/*
 * Actions implementing this expose a bean that the servlet fills from request parameters.
 */
package com.dortaza.bookstoremvc.framework;

/**
 * model驱动
 * 
 * 
 */
public interface ModelDriver<K> {
	public K getModel();
}
