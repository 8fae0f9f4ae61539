create table Foo (
	fooId BIGINT not null primary key,
	field2 BOOLEAN
);
