-- The bundled question database (assets/database1.db), made by sqlite3 from this file at build time.
PRAGMA user_version = 1;
CREATE TABLE category (catid INTEGER PRIMARY KEY, catname TEXT NOT NULL);
CREATE TABLE questions (queid INTEGER PRIMARY KEY, question TEXT NOT NULL, optiona TEXT, optionb TEXT, optionc TEXT,
  optiond TEXT, rightans TEXT NOT NULL, catid TEXT, qlevel INTEGER, qtype INTEGER, isbookmark INTEGER NOT NULL DEFAULT 0);
CREATE TABLE gk_news (newsid INTEGER PRIMARY KEY, title TEXT, description TEXT, imglink TEXT, imgcredit TEXT, uname TEXT, date TEXT);
CREATE TABLE ca_level_info (ca_level_id INTEGER PRIMARY KEY, ca_level_name TEXT);

INSERT INTO category VALUES (2, 'General Knowledge'), (3, 'Computer'), (4, 'Sports'), (5, 'Indian Polity'), (6, 'Maths');

INSERT INTO questions (queid, question, optiona, optionb, optionc, optiond, rightans, catid, qlevel, qtype) VALUES
(1, 'How many Sides Of pantagon??', '5', '4', '6', '7', '5', '6', 1, 1),
(2, '“Who is the founder of Facebook?', 'Denis Ricchie', 'steve jobs', 'Mark Zukarburg', 'Elon Musk', 'Mark Zukarburg', '3', 1, 1),
(3, '''OS'' computer abbreviation usually means ?', 'Order of Significance', 'Open Software', 'Operating System', 'Optical Sensor', 'Operating System', '3', 1, 1),
(4, '''.MOV'' extension refers usually to what kind of file?', 'Image file', 'Animation/movie file', 'Audio file', 'MS Office document', 'Animation/movie file', '3', 1, 1),
(5, 'Who developed Yahoo?', 'Dennis Ritchie & Ken Thompson', 'David Filo & Jerry Yang', 'Vint Cerf & Robert Kahn', 'Steve Case & Jeff Bezos', 'David Filo & Jerry Yang', '3', 1, 1),
(6, '''DB'' computer abbreviation usually means ?', 'Database', 'Double Byte', 'Data Block', 'Driver Boot', 'Database', '3', 1, 1),
(7, 'How many bits is a byte?', '4', '8', '16', '32', '8', '3', 1, 1),
(8, 'The speed of your net access is defined in terms of...', 'RAM', 'MHz', 'Kbps', 'Megabytes', 'Kbps', '3', 1, 1),
(9, 'Which of these is a search engine?', 'FTP', 'Google', 'Archie', 'ARPANET', 'Google', '3', 1, 1),
(10, 'Which of these is a valid e-mail address?', 'professor.at.learnthenet', 'www.learnthenet.com', 'professor@learnthenet.com', 'professor@learnthenet', 'professor@learnthenet.com', '3', 1, 1),
(11, 'Where is the headquarters of Oil and Natural Gas Commission?', 'Dehradun', 'Vadodara', 'Digboi', 'Mumbai', 'Dehradun', '2', 2, 1),
(12, 'Golden Temple is situated in', 'New Delhi', 'Agra', 'Amritsar', 'Mumbai', 'Amritsar', '2', 2, 1),
(13, '''Vijay Stambha'' is situated in', 'Jaipur', 'Agra', 'Delhi', 'Chittor', 'Chittor', '2', 2, 1),
(14, 'Which IIT institute will start ''Vastu Shastra'' classes for architecture students?', 'IIT Kharagpur', 'IIT Bombay', 'IIT Madras', 'IIT Indore', 'IIT Kharagpur', '2', 2, 1),
(15, 'When is the World''s Diabetes Day?', '11th December', '14th November', '15th October', '1st July', '14th November', '2', 2, 1),
(16, 'When does Russia celebrates its Independence Day?', '14th November', '8th October', '9th August', '12th June', '12th June', '2', 2, 1),
(17, 'When did France became Republic?', '1789 AD', '1798 AD', '1792 AD', '1729 AD', '1792 AD', '2', 2, 1),
(18, 'What is the range of missile ''Akash''?', '4 km', '25 km', '100 km', '1000km', '25 km', '2', 3, 1),
(19, 'Reliance Jio has launched which digital wallet service for peoples?', 'JioMoney', 'Reliance Money', 'Airtal', 'Jio app', 'JioMoney', '2', 3, 1),
(20, 'Which service is used for sending or receiving mail on the internet?', 'Internet', 'Email', 'Whatsapp', 'Skype', 'Email', '2', 3, 1),
(21, 'Which planet have the ‘Great Red Spot’?', 'Mars', 'Neptune', 'Jupiter', 'venus', 'Jupiter', '2', 3, 1),
(22, 'The World Largest desert is ?', 'Thar', 'Kalahari', 'Sahara', 'Sonoran', 'Sahara', '2', 3, 1),
(23, 'Country that has the highest in Barley Production ?', 'China', 'France', 'India', 'Russia', 'Russia', '2', 3, 1),
(24, 'Mount Everest is located in ?', 'China', 'India', 'Nepal', 'Bhutan', 'Nepal', '2', 3, 1),
(25, 'The device used for measuring altitudes is ?', 'altimeter', 'ammeter', 'audiometer', 'galvanometer', 'altimeter', '3', 4, 1),
(26, 'The Gate way of India is ?', 'Mumbai', 'Kolkatta', 'Chennai', 'New Delhi', 'Mumbai', '2', 4, 1),
(27, 'The first chairman of the Atomic Energy Commission was ?', 'Dr.C.V.Raman', 'Dr.H.J.Bhabha', 'Dr.A.P.J.Abdul Kalam', 'Dr.Vickram Sarabha', 'Dr.H.J.Bhabha', '2', 4, 1),
(28, 'Which is considered as the biggest port of India ?', 'Kolkata', 'Cochin', 'Chennai', 'Mumbai', 'Mumbai', '2', 4, 1),
(29, 'Country that was called as Land of Rising Sun ?', 'Russia', 'Japan', 'Hong Kong', 'Holland', 'Japan', '2', 4, 1),
(30, 'Pink city in India is ?', 'Jaipur', 'Mysoure', 'Kolkatta', 'hydrabad', 'Jaipur', '2', 4, 1),
(31, 'CD–ROM is a kind of?', 'Optical disk', 'Magneto–Optical disk', 'Magnetic disk', 'None of these', 'Optical disk', '3', 4, 1),
(32, 'What is the full form of lP ?', 'Interface program', 'Interface protocol', 'Internet program', 'Internet protocol', 'Internet protocol', '3', 5, 1),
(33, 'The term“Googly” is associated with ?', 'Cricket', 'Football', 'Badminton', 'Hockey', 'Cricket', '4', 5, 1),
(34, 'In 1924 the first winter Olympics was held in ?', 'Italy', 'France', 'Canada', 'Austria', 'France', '4', 5, 1),
(35, 'Icc’s 2007, the World Cup Cricket was held in ?', 'Australia', 'West Indies', 'New Zealand', 'South Africa', 'West Indies', '4', 5, 1),
(36, 'Wankhede Stadium is at ?', 'New Delhi', 'Chennai', 'Mumbai', 'Kolkata', 'Mumbai', '2', 5, 1),
(37, 'When is the Earth Day celebrated?', '1st January', '30th April', '22nd April', 'None of these', '22nd April', '2', 5, 1),
(38, 'When was the first television first introduced in India?', '1947', '1971', '1959', '1975', '1959', '2', 6, 1),
(39, 'The President of the Constituent Assembly was ?', 'Dr.K.M.Munshi', 'Dr.B.R.Ambedkar', 'Dr.Rajendra Prasad', 'Jawaharlal Nehru', 'Dr.Rajendra Prasad', '5', 6, 1),
(40, 'Indian Constitution has been divided under', '10 parts', '20 parts', '29 parts', '24 parts', '24 parts', '5', 6, 1),
(41, 'Which is the national food of India?', 'Khichdi', 'Roti', 'Dal', 'None of these', 'Khichdi', '3', 6, 1),
(42, 'Which state is largest producer of wheat?', 'Bihar', 'Uttar Pradesh', 'Gujarat', 'Punjab', 'Uttar Pradesh', '3', 6, 1),
(43, 'Which term is used to identify a number?', 'Constant', 'Variable', 'Both a and b', 'None of these.', 'Both a and b', '6', 6, 1);

INSERT INTO gk_news (newsid, title, description, imglink, imgcredit, uname, date) VALUES
(1, 'Golden Temple', 'The Harmandir Sahib, known as the Golden Temple, stands in Amritsar, Punjab. Its upper floors are covered in gold leaf.', NULL, 'Placeholder image', 'GK Quiz', '01-12-2026'),
(2, 'Taj Mahal', 'The Taj Mahal in Agra, Uttar Pradesh, was built by the Mughal emperor Shah Jahan in memory of Mumtaz Mahal.', NULL, 'Placeholder image', 'GK Quiz', '05-12-2026'),
(3, 'Konark Sun Temple', 'The Sun Temple at Konark, Odisha, was built in the 13th century in the shape of a great chariot.', NULL, 'Placeholder image', 'GK Quiz', '10-12-2026');

INSERT INTO ca_level_info (ca_level_id, ca_level_name) VALUES (1, 'Current Affairs 1');
