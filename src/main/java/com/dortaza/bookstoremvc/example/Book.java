/*
 * Plain model with a title and a price; the example action exposes one instance as its model.
 */
package com.dortaza.bookstoremvc.example;

/**
 * 示例model：一本书
 */
public class Book {
	private String title;
	private double price;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
}
