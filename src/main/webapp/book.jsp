<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Book</title></head>
<body>
	<p>Title: ${book.title}</p>
	<p>Price: ${book.price}</p>
	<a href="book.action?methoddemon:home">Home</a>
</body>
</html>
