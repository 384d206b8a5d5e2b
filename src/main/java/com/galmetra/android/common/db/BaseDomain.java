/*
 * Base entity whose equality and hash code depend only on the id field, so subclasses inherit
 * id-based identity.
 */
package com.galmetra.android.common.db;

/**
 * 类描述：基础实体类<br>
 * 
 */
public class BaseDomain {

	@Id
	@Column("默认的主键")
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		return prime + ((id == null) ? 0 : id.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison means a subclass instance never equals a BaseDomain or a
		// different subclass carrying the same id.
		if (getClass() != obj.getClass())
			return false;
		BaseDomain other = (BaseDomain) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
