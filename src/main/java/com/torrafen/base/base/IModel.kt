/*
 * Marks a class as a data model.
 */
package com.torrafen.base.base

interface IModel
