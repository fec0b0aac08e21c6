/*
 * Navigation anchor that carries the id of the section to open.
 */
package app.home.rows2

class SectionTarget(val sectionId:String) : Anchor()
